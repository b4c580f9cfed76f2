/*
 * Adapts a SubMenuItemsServiceApi to the SubMenuRepository interface for one fixed menu id. The
 * constructor has the service load the stored items for that id and injects the service's
 * dependencies. Each later getSubMenuItems call passes that id and the forceUpdate flag on, and
 * relays the loaded list to the caller's callback.
 */
package com.norrilio.gevx2016.submenu.data;

import android.support.annotation.NonNull;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.model.MenuItem;
import com.google.gson.internal.$Gson$Preconditions;

import java.util.List;

public class InMemorySubMenuItemsRepository implements SubMenuRepository {

    private final SubMenuItemsServiceApi mSubMenuItemsServiceApi;

    private String mMenuId;

    public InMemorySubMenuItemsRepository(AppComponent appComponent,
                                          String menuId,
                                          @NonNull SubMenuItemsServiceApi subMenuItemsServiceApi) {
        mMenuId = menuId;
        mSubMenuItemsServiceApi = $Gson$Preconditions.checkNotNull(subMenuItemsServiceApi);
        // Fills the service's in-memory list from stored items before any request, so a later
        // forceUpdate call can be answered without the network.
        mSubMenuItemsServiceApi.loadAllSubMenuItems(menuId);
        mSubMenuItemsServiceApi.inject(appComponent);
    }

    @Override
    public void getSubMenuItems(boolean forceUpdate, @NonNull final LoadSubMenuItemsCallback callback) {
        mSubMenuItemsServiceApi.getSubMenuItems(mMenuId, forceUpdate, new SubMenuItemsServiceApi.SubMenuItemsServiceCallback<List<MenuItem>>() {
            @Override
            public void onLoaded(List<MenuItem> subMenus) {
                callback.onSubMenuItemsLoaded(subMenus);
            }
        });
    }

}
