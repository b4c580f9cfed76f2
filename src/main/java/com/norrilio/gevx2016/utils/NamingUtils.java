/*
 * Picks the menu title to use for the agenda from a list of menu items.
 */
package com.norrilio.gevx2016.utils;

import com.norrilio.gevx2016.fragment.ActigageFragmentFactory;
import com.norrilio.gevx2016.model.MenuItem;

import java.util.List;

public class NamingUtils {

    public static String getAgendaName(List<MenuItem> menuItemList) {
        // The first item linked to the SESSIONS or SESSION_SETS page resource, ignoring case,
        // wins. With no such item, or an empty list, the fixed "Agenda" is returned.
        for (MenuItem menuItem : menuItemList) {
            if (menuItem.getLink() != null) {
                String resourceName = menuItem.getLink().resourceName;
                if (resourceName.equalsIgnoreCase(ActigageFragmentFactory.SupportedResourcePage.SESSIONS.getResourceName()) ||
                        resourceName.equalsIgnoreCase(ActigageFragmentFactory.SupportedResourcePage.SESSION_SETS.getResourceName())) {
                    return menuItem.getName();
                }
            }
        }
        return "Agenda";
    }
}
