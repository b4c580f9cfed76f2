/*
 * Contract for a sub menu item source: loadAllSubMenuItems primes it for a menu id, inject
 * supplies its dependencies, and getSubMenuItems answers through a callback.
 */
package com.norrilio.gevx2016.submenu.data;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.model.MenuItem;

import java.util.List;

public interface SubMenuItemsServiceApi {

    interface SubMenuItemsServiceCallback<T> {
        void onLoaded(List<MenuItem> subMenuItems);
    }

    void loadAllSubMenuItems(String menuId);

    void getSubMenuItems(String menuId, boolean forceUpdate, final SubMenuItemsServiceCallback<List<MenuItem>> subMenuItemsServiceCallback);

    void inject(AppComponent appComponent);
}
