/*
 * Pairs the listing screen with its presenter. The view displays sets and navigates; the listener
 * reacts to clicks and loads data.
 */
package com.norrilio.gevx2016.sessionset;

import com.norrilio.gevx2016.sessionset.entity.SessionSet;

import java.util.List;

public interface SessionSetListingContract {
    interface View {
        void showSessionSet(List<SessionSet> sessionSets);

        void moveToSessionSetListingContent(SessionSet sessionSet);
    }

    interface UserActionListener {
        void sessionSetClicked(SessionSet sessionSet);

        void loadSessionSet(boolean forceUpdate);
    }
}
