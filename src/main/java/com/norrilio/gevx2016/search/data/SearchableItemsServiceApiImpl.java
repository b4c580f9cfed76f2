/*
 * Serves search lookups from a static id-keyed map shared by every instance, which
 * loadAllSearchableItems fills from SearchableItemsServiceApiEndpoint. Each method answers
 * synchronously, invoking the callback before returning. Text search matches the query
 * case-insensitively as a substring of any of an item's searchable strings and orders the hits by
 * item view type. Type search keeps items whose view type equals the enum's ordinal. Until
 * loadAllSearchableItems runs, the map is null and text search reports null.
 */
package com.norrilio.gevx2016.search.data;

import android.support.v4.util.ArrayMap;

import com.norrilio.gevx2016.search.Searchable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implementation of the datasource that accesses the Search data.
 *
 * Simple fake API implementation
 * based on searching the data from -
 *      {@link SearchableItemsServiceApiEndpoint }
 *
 */
public class SearchableItemsServiceApiImpl implements SearchableItemsServiceApi{

    /**
     * Null until the first loadAllSearchableItems. Each later load replaces the whole map, which
     * drops items added by saveSearchableItem.
     */
    private static ArrayMap<String, Searchable> SEARCHABLE_SERVICE_DATA = null;
    private static final int SERVICE_LATENCY_IN_MILLIS = 2000;

    @Override
    public void loadAllSearchableItems() {
        SEARCHABLE_SERVICE_DATA = SearchableItemsServiceApiEndpoint.loadPersistedSearchableItems();
    }

    @Override
    public void getFilteredSearchableItems(final String query, final SearchableItemsServiceCallback<List<Searchable>> callback) {
            // An unloaded map gives null rather than an empty list, so callers see null here as
            // well as for an empty query.
            if (SEARCHABLE_SERVICE_DATA == null) {
                callback.onLoaded(null);
                return;
            }
            List<Searchable> searchableItemsComplete = new ArrayList<>(
                    SEARCHABLE_SERVICE_DATA.values());
            List<Searchable> filteredSearchableItems = new ArrayList<>();
            for (Searchable searchableItem: searchableItemsComplete) {
                for (String searchableContent:searchableItem.searchableContent()){
                    if(null != searchableContent) {
                        // Both sides are lowercased, so the query "DROID" matches the content
                        // "Android"; a null content string is skipped.
                        if (searchableContent.toLowerCase().contains(query.toLowerCase())
                                && !filteredSearchableItems.contains(searchableItem)) {
                            filteredSearchableItems.add(searchableItem);
                        }
                    }
                }
            }
        // Orders hits by ascending getItemViewType. Equal types compare as 0 and Collections.sort
        // is stable, so within one type the map's iteration order is kept.
        Collections.sort(filteredSearchableItems, new Comparator<Searchable>() {
            @Override
            public int compare(Searchable lhs, Searchable rhs) {
                if(lhs.getItemViewType() == rhs.getItemViewType()){
                    return 0;
                }
                else if(lhs.getItemViewType() < rhs.getItemViewType()){
                    return -1;
                }
                else if(lhs.getItemViewType() >= rhs.getItemViewType()){
                    if(lhs.getItemViewType() > rhs.getItemViewType())
                        return 1;
                    else
                        return -1;
                }
                return 0;
            }
        });
            callback.onLoaded(filteredSearchableItems);
    }

    @Override
    public void getFilteredSearchableItemsType(Searchable.SearchableType searchableType, SearchableItemsServiceCallback<List<? extends Searchable>> callback) {
        List<Searchable> searchableItemsComplete = new ArrayList<>(SEARCHABLE_SERVICE_DATA.values());
        List<Searchable> filteredSearchableItems = new ArrayList<>();
        for(Searchable searchable: searchableItemsComplete){
            // For example, a type whose ordinal is 2 keeps the items whose view type is 2; this
            // result is not sorted.
            if(searchable.getItemViewType() == searchableType.ordinal() && !filteredSearchableItems.contains(searchable)){
                filteredSearchableItems.add(searchable);
            }
        }
        callback.onLoaded(filteredSearchableItems);
    }


    @Override
    public void getSearchableItem(final String searchableId, final SearchableItemsServiceCallback<Searchable> callback) {
        // An id that is not in the map yields null in the callback.
        callback.onLoaded(SEARCHABLE_SERVICE_DATA.get(searchableId));
    }

    @Override
    public void saveSearchableItem(Searchable searchableItem) {
        // An item with an existing id replaces that entry; the change lasts only until the next
        // loadAllSearchableItems.
        SEARCHABLE_SERVICE_DATA.put(searchableItem.getId(), searchableItem);
    }

}
