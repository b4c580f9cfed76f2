/*
 * Pairs the sub-menu view and presenter interfaces: the presenter loads items and handles clicks,
 * and the view shows lists and navigates.
 */
package com.norrilio.gevx2016.submenu;

import com.norrilio.gevx2016.model.MenuItem;

import java.util.List;

public class SubMenuListingContract {
    interface View {
        void showSubMenus(List<MenuItem> subMenus);

        void moveToSubMenuItem(MenuItem subMenuItem);
    }

    interface UserActionListener {
        void onSubMenuItemClick(MenuItem subMenuItem);

        void onSubMenusLoad(String menuId, boolean forceLoad);
    }
}
