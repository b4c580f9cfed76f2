/*
 * Forwards requests for featured items to a service api, adding the event id it was built with.
 * The constructor primes the api with persisted items and then injects its dependencies, so once
 * construction ends the api is ready for both in-memory and server loads.
 */
package com.norrilio.gevx2016.fragment.insights.featured.data;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.model.FeaturedItem;

import java.util.List;

/**
 * Serves the featured items loaded through the service api.
 */
public class InMemoryFeaturedItemsRepository implements FeaturedRepository {
    private FeaturedItemsServiceApi mFeaturedItemsServiceApi;
    private String mEventId;

    public InMemoryFeaturedItemsRepository(String eventId, AppComponent appComponent, FeaturedItemsServiceApi featuredItemsServiceApi) {
        mEventId = eventId;
        mFeaturedItemsServiceApi = featuredItemsServiceApi;
        mFeaturedItemsServiceApi.loadAllFeatureItems();
        mFeaturedItemsServiceApi.inject(appComponent);
    }

    @Override
    public void getFeaturedItems(boolean forceUpdate, final LoadedFeatureItemsCallback loadedFeatureItemsCallback) {
        mFeaturedItemsServiceApi.getFilteredFeatureItems(forceUpdate, mEventId,new FeaturedItemsServiceApi.FeatureItemsServiceCallback<List<FeaturedItem>>() {
            @Override
            public void onLoaded(List<FeaturedItem> featuredItemList) {
                // Passes the list through unchanged, null included.
                loadedFeatureItemsCallback.onFeatureItemsLoaded(featuredItemList);
            }
        });
    }
}
