package com.norrilio.gevx2016.activity.drawer.util;

import com.norrilio.gevx2016.activity.drawer.ProfileDrawerHeader;
import com.norrilio.gevx2016.model.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lazy singleton; creation is synchronized so concurrent first calls share one instance.
 */
public class ProfileDrawerUtil {

    private static ProfileDrawerUtil sInstance = null;
    private ProfileDrawerUtil(){ };

    public static ProfileDrawerUtil getInstance() {
        synchronized (ProfileDrawerUtil.class){
            if(sInstance == null){
                sInstance = new ProfileDrawerUtil();
            }
            return sInstance;
        }
    }

    /**
     * Maps each segment to the sub-item list whose key equals the segment link id. Returns null
     * when menuSubItems is null and an empty map when nothing matches. Segments with isAuth set
     * are skipped for signed-out users.
     */
    public Map<MenuItem, List<MenuItem>> getProfileDrawerItems(boolean isAuth, List<MenuItem> menuSegmentItems, Map<String, List<MenuItem>> menuSubItems) {
        Map<MenuItem, List<MenuItem>> profileDrawerItems = new HashMap<>();

        // menuSegmentItems and every segment's link and id must be non-null, or the loop throws.
        if (menuSubItems == null) {
            return null;
        } else {
            // loop subitems and map correct segment
            for (Map.Entry<String, List<MenuItem>> entry : menuSubItems.entrySet()) {
                // loop the segments until we can match correct one
                for (MenuItem menuItem : menuSegmentItems) {
                    // if user is authenticated then process everything
                    if (isAuth) {
                        // if segments id and subitem id matches,
                        // then place it to profile drawnav header map
                        if (menuItem.getLink().id.equals(entry.getKey())) {
                            // Segments are HashMap keys, so equal MenuItems collapse into one
                            // entry and the last match wins.
                            profileDrawerItems.put(menuItem, entry.getValue());
                        }
                    } else if(!isAuth) {
                        // if user is not authenticated then only put not authentication segments
                        if (!menuItem.isAuth()) {
                            if (menuItem.getLink().id.equals(entry.getKey())) {
                                profileDrawerItems.put(menuItem, entry.getValue());
                            }
                        }
                    }
                }
            }
        }

        return profileDrawerItems;
    }

    /**
     * Header order follows HashMap iteration, so the drawer section order is not defined by the
     * input order.
     */
    public List<ProfileDrawerHeader> generateSegmentedProfileDrawer(Map<MenuItem, List<MenuItem>> profileDrawerItemMap) {
        List<ProfileDrawerHeader> headers = new ArrayList<>();

        // loop profileDrawerItemMap and generate a list of profile drawer headers so the expand function will work properly
        for (Map.Entry<MenuItem, List<MenuItem>> entry : profileDrawerItemMap.entrySet()) {
            ProfileDrawerHeader profileDrawerHeader = new ProfileDrawerHeader(entry.getKey(), entry.getValue());
            headers.add(profileDrawerHeader);
        }

        return headers;
    }

}
