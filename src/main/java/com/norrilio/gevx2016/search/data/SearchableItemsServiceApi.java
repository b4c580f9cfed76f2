/*
 * Contract for the data source behind search: loading all items, filtering by text or by type, and
 * fetching or saving one item by id. Results are delivered through the generic callback rather
 * than returned.
 */
package com.norrilio.gevx2016.search.data;

import com.norrilio.gevx2016.search.Searchable;

import java.util.List;

/**
 * Main entry point for accessing Searchable data.
 */
public interface SearchableItemsServiceApi {

    /**
     * T is the payload, for example List<Searchable> for text filtering or a single Searchable for
     * a lookup by id.
     */
    interface SearchableItemsServiceCallback<T> {
        void onLoaded(T data);
    }

    void loadAllSearchableItems();

    void getFilteredSearchableItems(String query, SearchableItemsServiceCallback<List<Searchable>> callback);

    void getFilteredSearchableItemsType(Searchable.SearchableType searchableType, SearchableItemsServiceCallback<List<? extends Searchable>> callback);

    void getSearchableItem(String searchableItemId, SearchableItemsServiceCallback<Searchable> callback);

    void saveSearchableItem(Searchable searchableItem);


}
