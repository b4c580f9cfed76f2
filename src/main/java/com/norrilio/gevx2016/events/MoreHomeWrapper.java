/*
 * Holds a TabItem list in a public field; the constructor replaces its empty default, even with
 * null.
 */
package com.norrilio.gevx2016.events;

import com.norrilio.gevx2016.model.TabItem;

import java.util.ArrayList;
import java.util.List;

public class MoreHomeWrapper {
    public List<TabItem> tabItems = new ArrayList<>();

    public MoreHomeWrapper(List<TabItem> tabItems) {
        this.tabItems = tabItems;
    }
}
