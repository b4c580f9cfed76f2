package com.norrilio.gevx2016.submenu.data;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.model.MenusResponse;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads sub menu items from the API and caches them. With forceUpdate the cached items are returned directly;
 * otherwise they are requested and persisted, and on a request failure the cached items are returned.
 */
public class SubMenuItemsServiceApiImpl implements SubMenuItemsServiceApi {

    @Inject
    ApiService mApiService;

    /**
     * This holds the in-memory copy for the last menu id loaded or fetched; it stays null until
     * something is loaded.
     */
    private List<MenuItem> mSubMenuItems = null;

    @Override
    public void loadAllSubMenuItems(String menuId) {
        mSubMenuItems = SubMenuItemsServiceApiEndpoint.loadPersistedSubMenuItems(menuId);
    }

    @Override
    public void getSubMenuItems(final String menuId, boolean forceUpdate, final SubMenuItemsServiceCallback<List<MenuItem>> subMenuItemsServiceCallback) {

        // A forced update skips the network and can pass null to the callback.
        if (forceUpdate) {
            subMenuItemsServiceCallback.onLoaded(mSubMenuItems);
        } else {
            Call<MenusResponse> call = mApiService.requestSubMenus(menuId);
            call.enqueue(new Callback<MenusResponse>() {
                @Override
                public void onResponse(Call<MenusResponse> call, Response<MenusResponse> response) {
                    // If the response is unsuccessful or has no body, the callback gets the
                    // previous in-memory items, as on a network failure.
                    if (response != null) {
                        if (response.isSuccess()) {
                            MenusResponse menusResponse = response.body();
                            if (menusResponse != null) {
                                mSubMenuItems = menusResponse.getItems();
                                // The items are persisted before the callback runs, so a later
                                // loadAllSubMenuItems sees the same list.
                                SubMenuItemsServiceApiEndpoint.persistSubMenuItems(menuId, mSubMenuItems);
                                subMenuItemsServiceCallback.onLoaded(mSubMenuItems);
                                return;
                            }
                        }
                    }
                    subMenuItemsServiceCallback.onLoaded(mSubMenuItems);
                }

                @Override
                public void onFailure(Call<MenusResponse> call, Throwable t) {
                    // On a network failure the callback gets the previous in-memory items, which
                    // may be null.
                    subMenuItemsServiceCallback.onLoaded(mSubMenuItems);
                }
            });
        }
    }

    @Override
    public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

}
