/*
 * Shows a web page described by a menu item. newInstance stores the item's toString value in the
 * arguments, and onCreate parses it back with Gson into the inherited menuItem field. The toolbar
 * title, page id and resource name are then read from that item. onViewCreated reports a screen
 * view only for items that are not on the main menu.
 */
package com.norrilio.gevx2016.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.utils.AnalyticsTrackerUtil;
import com.google.gson.Gson;

public class WebPageFragment
        extends BaseWebViewFragment
{

    private static final String KEY_MENU_ITEM = "MENU_ITEM";

    public static WebPageFragment newInstance(MenuItem menuItem) {
        WebPageFragment webPageFragment = new WebPageFragment();

        Bundle bundle = new Bundle();
        // menuItem must be non-null, and its toString must produce JSON that Gson can turn back
        // into a MenuItem.
        bundle.putString(KEY_MENU_ITEM, menuItem.toString());
        webPageFragment.setArguments(bundle);
        return webPageFragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was made through newInstance; with no arguments, getArguments is
        // null and this throws.
        menuItem = new Gson().fromJson(getArguments().getString(KEY_MENU_ITEM), MenuItem.class);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (menuItem != null && isVisible()) {
            // view is showing to the user of this fragment and current app is visible
            if (!MenuManager.getInstance().getMainMenuItems().contains(menuItem)) {
                // this is not one of the main menu items
                String eventLabel = menuItem.getLink().url != null ? menuItem.getLink().url : menuItem.getName();

                AnalyticsTrackerUtil.sendScreenViewReport(mTracker, WebPageFragment.class.getSimpleName(), eventLabel);
            }
        }

    }

    @Override
    public String getToolbarTitle() {
        // Upper-cased in the default locale; a null item gives a null title.
        return menuItem != null ? menuItem.getName().toUpperCase() : null;
    }


    @Override
    public String getPageId() {
        // Unlike getToolbarTitle, this and getResourceName need both menuItem and its link to be
        // non-null.
        return menuItem.getLink().id;
    }

    @Override
    public String getResourceName() {
        return menuItem.getLink().resourceName;
    }
}
