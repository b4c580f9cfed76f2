/*
 * Pairs one header MenuItem with its child MenuItems for the expandable drawer. It returns the
 * stored child list as given and reports every group as expanded from the start, so all children
 * show without a tap.
 */
package com.norrilio.gevx2016.activity.drawer;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.norrilio.gevx2016.model.MenuItem;

import java.util.List;

public class ProfileDrawerHeader implements ParentListItem {

    private MenuItem menuItem;
    private List<MenuItem> menuItems;

    public ProfileDrawerHeader(MenuItem menuItem, List<MenuItem> menuItems) {
        this.menuItem = menuItem;
        this.menuItems = menuItems;
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

    @Override
    public List<MenuItem> getChildItemList() {
        return menuItems;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return true;
    }

}
