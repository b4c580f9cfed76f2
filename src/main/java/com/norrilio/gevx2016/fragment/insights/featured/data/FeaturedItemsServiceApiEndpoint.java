package com.norrilio.gevx2016.fragment.insights.featured.data;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.model.FeaturedItem;

import java.util.List;

/**
 * Persists and loads featuredItems from SharedPreferences.
 */
public class FeaturedItemsServiceApiEndpoint {

    /**
     * Reads the featured list that persistFeatureItems kept at an earlier run.
     */
    public static List<FeaturedItem> loadPersistedFeaturedItems() {
        return PrefsWrapper.getInstance().getFeaturedItems();
    }

    public static void persistFeatureItems(List<FeaturedItem> featuredItems) {
        PrefsWrapper.getInstance().saveFeaturedItems(featuredItems);
    }
}
