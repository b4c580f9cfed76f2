/*
 * Pairs the pager fragment, as View, with its presenter; the presenter treats a true flag as a
 * request to the server.
 */
package com.norrilio.gevx2016.fragment.exhibitor.pagerlisting;

import com.norrilio.gevx2016.fragment.exhibitor.model.ExhibitorsContent;

public interface ExhibitorPagerListingContract {

    interface View {

        void showExhibitors(ExhibitorsContent exhibitorsContent);
    }

    interface UserActionListener {

        void loadExhibitors(boolean forceUpdate);
    }
}
