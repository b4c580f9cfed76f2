/*
 * Reads and writes one map from menu id to item list kept by PrefsWrapper. Each write loads the
 * whole map, replaces one entry and saves the whole map back.
 */
package com.norrilio.gevx2016.submenu.data;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.model.MenuItem;

import java.util.HashMap;
import java.util.List;

/**
 * Persists sub menu items per menu id in the preferences.
 */
public class SubMenuItemsServiceApiEndpoint {

    public static List<MenuItem> loadPersistedSubMenuItems(String menuId) {
        HashMap<String, List<MenuItem>> subMenuHashMap = PrefsWrapper.getInstance().getSubMenuHashMap();
        // Returns null both when no map is stored yet and when the id has no entry in it.
        return subMenuHashMap != null ? subMenuHashMap.get(menuId) : null;
    }

    public static void persistSubMenuItems(String menuId, List<MenuItem> subMenuItems) {
        HashMap<String, List<MenuItem>> subMenuHashMap = PrefsWrapper.getInstance().getSubMenuHashMap();
        if (subMenuHashMap == null) {
            subMenuHashMap = new HashMap<>();
        }
        subMenuHashMap.put(menuId, subMenuItems);
        PrefsWrapper.getInstance().saveSubMenuHashMap(subMenuHashMap);
    }
}
