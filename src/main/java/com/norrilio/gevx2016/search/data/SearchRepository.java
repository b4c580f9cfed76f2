/*
 * Declares the lookup contract the presenter uses. Results come back through callbacks rather than
 * return values, with one callback for text-search results and a wildcard one for type-filtered
 * lists.
 */
package com.norrilio.gevx2016.search.data;

import android.support.annotation.NonNull;

import com.norrilio.gevx2016.search.Searchable;

import java.util.List;

public interface SearchRepository {

    interface LoadSearchableItemsCallback {

        void onSearchItemsLoaded(List<Searchable> searchableItems);
    }

    interface GetSearchableItemCallback {

        void onSearchItemLoaded(Searchable searchableItems);
    }

    /**
     * The wildcard lets an implementation hand back a list typed to a Searchable subtype.
     */
    interface LoadSearchableItemsGenericCallback{
        void onSearchItemsLoaded(List<? extends Searchable> searchableItems);
    }

    void getSearchableItems(String query, @NonNull LoadSearchableItemsCallback callback);

    void getSearchableItemsType(Searchable.SearchableType searchableType, @NonNull LoadSearchableItemsGenericCallback callback);

    void loadSearchableItemsToCache();

    void refreshData();
}
