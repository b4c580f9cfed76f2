/*
 * Declares asynchronous access to featured items: the result is delivered through
 * LoadedFeatureItemsCallback rather than returned.
 */
package com.norrilio.gevx2016.fragment.insights.featured.data;

import com.norrilio.gevx2016.model.FeaturedItem;

import java.util.List;

/**
 * Contains featured information in repository
 */
public interface FeaturedRepository {

    void getFeaturedItems(boolean forceUpdate,final LoadedFeatureItemsCallback loadedFeatureItemsCallback);

    interface LoadedFeatureItemsCallback{
        void onFeatureItemsLoaded(List<FeaturedItem> featuredItemList);
    }

}
