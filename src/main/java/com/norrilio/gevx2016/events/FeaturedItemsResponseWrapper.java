package com.norrilio.gevx2016.events;

import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.FeaturedItem;

import java.util.List;

/**
 * Pairs the featured items of an event with the status of the request that fetched them.
 */
public class FeaturedItemsResponseWrapper {
    private List<FeaturedItem> featuredItems;
    private ResponseStatus responseStatus;

    /**
     * Keeps the list passed in, not a copy. A receiver should read the status before trusting the
     * list.
     */
    public FeaturedItemsResponseWrapper(List<FeaturedItem> featuredItems, ResponseStatus responseStatus) {
        this.featuredItems = featuredItems;
        this.responseStatus = responseStatus;
    }

    public List<FeaturedItem> getFeaturedItems() {
        return featuredItems;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }
}
