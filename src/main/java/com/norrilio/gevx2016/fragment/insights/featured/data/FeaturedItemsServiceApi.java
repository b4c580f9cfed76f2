/*
 * Declares how featured items for an event are fetched: loadAllFeatureItems primes stored data,
 * getFilteredFeatureItems answers through the callback, and inject supplies dependencies before
 * fetching.
 */
package com.norrilio.gevx2016.fragment.insights.featured.data;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.model.FeaturedItem;

import java.util.List;

/**
 * Specifies the interface to access FeaturedItems
 */
public interface FeaturedItemsServiceApi {

    public void loadAllFeatureItems();

    void getFilteredFeatureItems(boolean forceUpdate, String eventId, final FeatureItemsServiceCallback<List<FeaturedItem>> featureItemsServiceCallback);

    interface FeatureItemsServiceCallback<T> {
        void onLoaded(List<FeaturedItem> featuredItemList);
    }

    void inject(AppComponent appComponent);
}
