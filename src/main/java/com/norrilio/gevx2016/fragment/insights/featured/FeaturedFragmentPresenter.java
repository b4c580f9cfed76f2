/*
 * Sits between the featured view and its repository. It loads items, keeps only those
 * Utils.stayVisibleFeaturedItem accepts, sorts them by their natural order and hands the result to
 * the view. Taps are forwarded to the view unchanged.
 */
package com.norrilio.gevx2016.fragment.insights.featured;

import com.norrilio.gevx2016.common.Utils;
import com.norrilio.gevx2016.fragment.insights.featured.data.FeaturedRepository;
import com.norrilio.gevx2016.model.FeaturedItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presenter for the featured view.
 */
public class FeaturedFragmentPresenter implements FeaturedFragmentContract.UserActionListener {
    private FeaturedFragmentContract.View mView;

    private FeaturedRepository mFeaturedRepository;

    public FeaturedFragmentPresenter(FeaturedFragmentContract.View view, FeaturedRepository featuredRepository) {
        this.mView = view;
        this.mFeaturedRepository = featuredRepository;
    }

    @Override
    public void loadFeatureItems(boolean forceUpdate) {
        mFeaturedRepository.getFeaturedItems(forceUpdate, new FeaturedRepository.LoadedFeatureItemsCallback() {
            @Override
            public void onFeatureItemsLoaded(List<FeaturedItem> featuredItemList) {
                // A null list, as delivered when nothing is held in memory yet, is dropped so the
                // view keeps what it already shows. Example: five items with two rejected by the
                // filter reach the view as three, sorted.
                if (featuredItemList != null) {
                    List<FeaturedItem> newFeaturedItems = new ArrayList<>();
                    for (FeaturedItem featuredItem : featuredItemList) {
                        if (Utils.stayVisibleFeaturedItem(featuredItem)) {
                            newFeaturedItems.add(featuredItem);
                        }
                    }
                    Collections.sort(newFeaturedItems);
                    mView.showFeatureItems(newFeaturedItems);
                }
            }
        });
    }

    @Override
    public void onFeatureItemClicked(FeaturedItem featuredItem) {
        mView.moveToFeatureDetails(featuredItem);
    }

}
