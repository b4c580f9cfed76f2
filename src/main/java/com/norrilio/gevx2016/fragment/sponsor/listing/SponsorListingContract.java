package com.norrilio.gevx2016.fragment.sponsor.listing;

import com.norrilio.gevx2016.fragment.sponsor.model.SponsorsContent;
import com.norrilio.gevx2016.model.Company;

public class SponsorListingContract {
    /**
     * Implemented by the fragment; showSponsors may be called off the main thread.
     */
    interface View {
        void showSponsors(SponsorsContent response);

        void moveToSponsorPager(Company company);

        /** Called when the network load fails with nothing cached; may be called off the main thread. */
        void showSponsorsError();
    }

    /**
     * Implemented by the presenter; forceUpdate true means fetch from the network.
     */
    interface UserActionListener {
        void loadSponsors(boolean forceUpdate);

        void sponsorItemClicked(Company company);
    }
}
