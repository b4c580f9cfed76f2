/*
 * Holds public MenuItem and TabItem lists. The no-argument constructor keeps both as empty lists;
 * the other replaces them with the given references, null included.
 */
package com.norrilio.gevx2016.events;

import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.model.TabItem;

import java.util.ArrayList;
import java.util.List;

public class MoreTabWrapper {

    public List<MenuItem> menuItems = new ArrayList<>();
    public List<TabItem> tabItems = new ArrayList<>();

    public MoreTabWrapper() {}

    public MoreTabWrapper(List<MenuItem> menuItems, List<TabItem> tabItems) {
        this.menuItems = menuItems;
        this.tabItems = tabItems;
    }
}
