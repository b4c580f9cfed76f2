/*
 * Connects the sponsor listing view to the repository. Load requests go to the repository, and its
 * callback results become showSponsors or, for failed forced loads, showSponsorsError. Item clicks
 * are passed straight back to the view for navigation.
 */
package com.norrilio.gevx2016.fragment.sponsor.listing;

import com.norrilio.gevx2016.fragment.sponsor.data.SponsorRepository;
import com.norrilio.gevx2016.fragment.sponsor.model.SponsorsContent;
import com.norrilio.gevx2016.model.Company;

public class SponsorListingPresenter implements SponsorListingContract.UserActionListener {

    private SponsorListingContract.View mView;
    private SponsorRepository mSponsorRepository;

    public SponsorListingPresenter(SponsorListingContract.View view, SponsorRepository sponsorRepository) {
        this.mView = view;
        this.mSponsorRepository = sponsorRepository;
        // Seeding the cache here lets the first forced load fall back to stored data if the
        // network fails.
        this.mSponsorRepository.loadPersistedSponsorsData();
    }

    @Override
    public void loadSponsors(final boolean forceUpdate) {
        if(!forceUpdate) {
            // Reading storage again picks up anything persisted since the constructor ran, such as
            // an earlier successful network load.
            mSponsorRepository.loadPersistedSponsorsData();
        }
        mSponsorRepository.getSponsors(forceUpdate, new SponsorRepository.SponsorsCallback<SponsorsContent>() {
            @Override
            public void onSuccess(SponsorsContent response) {
                mView.showSponsors(response);
            }

            @Override
            public void onError(Exception e) {
                // Only a failed network load is reported; an empty cache just waits for that load.
                if (forceUpdate) {
                    mView.showSponsorsError();
                }
            }
        });

    }

    @Override
    public void sponsorItemClicked(Company company) {
        mView.moveToSponsorPager(company);
    }
}
