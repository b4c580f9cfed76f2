/*
 * Sits between the presenter and a SearchableItemsServiceApi, loading all items into the service
 * at construction and passing filtered lists back through callbacks. Each lookup answered by the
 * service stores its list in mCachedSearchableItems before handing the same list on, so the field
 * holds the latest service answer until refreshData clears it.
 */
package com.norrilio.gevx2016.search.data;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.norrilio.gevx2016.common.ValidationUtil;
import com.norrilio.gevx2016.search.Searchable;

import java.util.List;

import static com.google.gson.internal.$Gson$Preconditions.checkNotNull;

/**
 * Repository that keeps the most recently loaded search results in memory.
 */
public class InMemorySearchableItemsRepository implements SearchRepository {

    private final SearchableItemsServiceApi mSearchableItemsServiceApi;

    @VisibleForTesting
    List<Searchable> mCachedSearchableItems;

    public InMemorySearchableItemsRepository(@NonNull SearchableItemsServiceApi searchableItemsServiceApi) {
        // Loads all items eagerly, so a query made right after construction finds data instead of
        // the service's null answer for an unloaded map.
        mSearchableItemsServiceApi = checkNotNull(searchableItemsServiceApi);
        mSearchableItemsServiceApi.loadAllSearchableItems();
    }

    @Override
    public void getSearchableItems(String query, @NonNull final LoadSearchableItemsCallback callback) {
        checkNotNull(callback);

        // When ValidationUtil reports the query empty, the callback gets null at once and the
        // cache keeps its previous value.
        if(ValidationUtil.isEmpty(query)){
            callback.onSearchItemsLoaded(null);
        }
        else {
            mSearchableItemsServiceApi.getFilteredSearchableItems(query, new SearchableItemsServiceApi.SearchableItemsServiceCallback<List<Searchable>>() {
                @Override
                public void onLoaded(List<Searchable> searchableItems) {
                    mCachedSearchableItems = searchableItems;
                    callback.onSearchItemsLoaded(mCachedSearchableItems);
                }
            });
        }
    }

    @Override
    public void getSearchableItemsType(Searchable.SearchableType searchableType, @NonNull final LoadSearchableItemsGenericCallback callback) {
        checkNotNull(callback);

        mSearchableItemsServiceApi.getFilteredSearchableItemsType(searchableType, new SearchableItemsServiceApi.SearchableItemsServiceCallback<List<? extends Searchable>>() {
            @Override
            public void onLoaded(List<? extends Searchable> searchableItems) {
                // Unchecked cast of the service's list. No copy is made, so the cache and the
                // caller share one list.
                mCachedSearchableItems = (List<Searchable>) searchableItems;
                callback.onSearchItemsLoaded(mCachedSearchableItems);
            }
        });
    }

    @Override
    public void loadSearchableItemsToCache() {
        mSearchableItemsServiceApi.loadAllSearchableItems();
    }

    @Override
    public void refreshData() {
        // Only drops the cached list; the service's loaded data stays until
        // loadSearchableItemsToCache reloads it.
        mCachedSearchableItems = null;
    }
}
