/*
 * Gathers every searchable record already persisted through PrefsWrapper into a map keyed by item
 * id. loadPersistedSearchableItems builds a new map on each call. It fills the map in a fixed
 * order, sessions, speakers, exhibitor companies, then sponsor companies, and skips any source
 * that is null. Later puts replace earlier ones, so this order decides which object wins when two
 * sources share an id.
 */
package com.norrilio.gevx2016.search.data;

import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.model.Speaker;
import com.norrilio.gevx2016.search.Searchable;

import java.util.List;

/**
 * Searchable Finder DATA.
 * <p>
 * Collects the search data already present in the persistent store of the device.
 * </p>
 */
public final class SearchableItemsServiceApiEndpoint {

    private static final String TAG = "Searchable data";
    /**
     * Keyed by getId(); putting an item whose id is already present replaces the entry.
     */
    private static final ArrayMap<String, Searchable> DATA = new ArrayMap<>();

    private static void addSearchableItem(Searchable searchable) {
        DATA.put(searchable.getId(), searchable);
    }

    private static void addSearchableItems(List<? extends Searchable> searchableList
                                        ) {
        if(null != searchableList) {
            for (Searchable searchable : searchableList) {
                DATA.put(searchable.getId(), searchable);
            }
        }
    }

    /**
     * Builds a new map of all persisted searchable items keyed by id.
     * An item whose id is already present replaces the earlier one.
     *
     * @return {@link ArrayMap<String, Searchable>}
     */
    public static ArrayMap<String, Searchable> loadPersistedSearchableItems(){
        ArrayMap<String, Searchable> searchableList = new ArrayMap<>();
        // Each source is read again after its null test, so the two getter calls must return the
        // same data.
        if (PrefsWrapper.getInstance().getSessionList() != null) {
            List<Session> sessions = PrefsWrapper.getInstance().getSessionList();
            addSearchableItems(searchableList, sessions);
        }

        if (PrefsWrapper.getInstance().getSpeakers()  != null) {
            List<Speaker> speakers = PrefsWrapper.getInstance().getSpeakers();
            addSearchableItems(searchableList, speakers);
        }
        if (PrefsWrapper.getInstance().getExhibitorsContent()  != null) {
            // Only the content object is null-checked here; the helper skips a null companies
            // list.
            List<Company> exhibitors = PrefsWrapper.getInstance().getExhibitorsContent().getCompanies();
            addSearchableItems(searchableList, exhibitors);
        }
        if (PrefsWrapper.getInstance().getSponsorsContent()  != null) {
            List<Company> sponsors = PrefsWrapper.getInstance().getSponsorsContent().getCompanies();
            // Sponsors go last: a company listed as both exhibitor and sponsor under the same id,
            // say "c7", ends up as the sponsor object.
            addSearchableItems(searchableList, sponsors);
        }
        return searchableList;
    }

    private static void addSearchableItems(ArrayMap<String, Searchable> completeList,
                                           List<? extends Searchable> searchableList) {
        if (null != searchableList) {
            for (Searchable searchable : searchableList) {
                // The duplicate is only logged at debug level with the incoming item's searchable
                // content, and the put below still overwrites the entry.
                if (completeList.containsKey(searchable.getId())) {
                    Log.d(TAG, "addSearchableItems: " + searchable.searchableContent());
                }
                completeList.put(searchable.getId(), searchable);
            }
        }
    }
}
