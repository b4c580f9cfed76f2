/*
 * Connects the pager view to the exhibitor repository: loadExhibitors asks the repository for
 * content and passes each successful result to the view's showExhibitors.
 */
package com.norrilio.gevx2016.fragment.exhibitor.pagerlisting;

import com.norrilio.gevx2016.fragment.exhibitor.data.ExhibitorRepository;
import com.norrilio.gevx2016.fragment.exhibitor.model.ExhibitorsContent;

public class ExhibitorPagerListingPresenter implements ExhibitorPagerListingContract.UserActionListener {

    private ExhibitorPagerListingContract.View mView;
    private ExhibitorRepository mExhibitorRepository;

    public ExhibitorPagerListingPresenter(ExhibitorPagerListingContract.View exhibitorListingView, ExhibitorRepository exhibitorRepository) {

        mView = exhibitorListingView;
        mExhibitorRepository = exhibitorRepository;
    }

    @Override
    public void loadExhibitors(boolean fromServer) {

        // A local load first pulls the persisted copy into the repository's cache, because
        // getExhibitors(false) answers only from that cache.
        if(!fromServer) {
            mExhibitorRepository.loadPersistedExhibitorsData();
        }

        mExhibitorRepository.getExhibitors(fromServer, new ExhibitorRepository.ExhibitorsCallback<ExhibitorsContent>() {
            @Override
            public void onSuccess(ExhibitorsContent response) {

                // This can run on whatever thread the repository answers from; showExhibitors
                // moves its view work to the UI thread itself.
                mView.showExhibitors(response);
            }

            @Override
            public void onError(Exception serverError) {

            }
        });

    }
}
