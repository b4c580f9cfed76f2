/*
 * Callback-based source of a menu's sub menu items; forceUpdate is passed through to the
 * implementation, which decides how to obtain them.
 */
package com.norrilio.gevx2016.submenu.data;

import android.support.annotation.NonNull;

import com.norrilio.gevx2016.model.MenuItem;

import java.util.List;

public interface SubMenuRepository {

    interface LoadSubMenuItemsCallback {
        void onSubMenuItemsLoaded(List<MenuItem> subMenuItems);
    }

    void getSubMenuItems(boolean forceUpdate, @NonNull LoadSubMenuItemsCallback callback);
}
