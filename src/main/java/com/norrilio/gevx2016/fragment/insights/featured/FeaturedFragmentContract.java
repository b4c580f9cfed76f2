package com.norrilio.gevx2016.fragment.insights.featured;

import com.norrilio.gevx2016.model.FeaturedItem;

import java.util.List;

/**
 * Specifies the contract between the view and the presenter of Featured view.
 */
public interface FeaturedFragmentContract {

    /**
     * Actions the view forwards to the presenter.
     */
    interface UserActionListener {
        void loadFeatureItems(boolean forceUpdate);

        void onFeatureItemClicked(FeaturedItem featuredItem);
    }

    /**
     * What the presenter can ask the view to do.
     */
    interface View {
        void moveToFeatureDetails(FeaturedItem featuredItem);

        void showFeatureItems(List<FeaturedItem> featuredItemList);
    }
}
