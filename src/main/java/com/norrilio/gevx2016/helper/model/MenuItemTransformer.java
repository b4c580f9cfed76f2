package com.norrilio.gevx2016.helper.model;

import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.fragment.ActigageFragmentFactory;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.FeaturedItem;
import com.norrilio.gevx2016.model.LinkItem;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.model.MenusResponse;

/**
 * Wraps things that carry a link (featured items, company websites, notification links) in a
 * MenuItem, the form ActigageFragmentFactory and WebPageFragment open.
 */
public class MenuItemTransformer {

    /**
     * A company opens its website in a web page titled with the company name.
     */
    public static MenuItem transform(Company company) {
        // The WEB resource page opens the company website, and a null website is passed through
        // unchanged.
        LinkItem linkItem = new LinkItem();
        linkItem.resourceName = ActigageFragmentFactory.SupportedResourcePage.WEB.getResourceName();
        linkItem.url = company.getWebsite();

        MenuItem menuItem = new MenuItem(company.getCompanyName());
        menuItem.setId(company.getId());
        menuItem.setLink(linkItem);
        return menuItem;
    }

    /**
     * A featured item opens its own link under its title.
     */
    public static MenuItem transform(FeaturedItem featuredItem) {
        MenuItem menuItem = new MenuItem(featuredItem.title);
        menuItem.setId(featuredItem.id);
        menuItem.setLink(featuredItem.link);
        return menuItem;
    }

    /**
     * A bare link (deep link, notification) has no title of its own: it takes the name of the
     * menu entry with the same link, else of the first entry opening the same resource, else the
     * resource name.
     */
    public static MenuItem transform(LinkItem linkItem) {
        MenuItem menuItem = new MenuItem(nameOf(linkItem));
        menuItem.setLink(linkItem);
        return menuItem;
    }

    /**
     * An exact link match returns at once. Otherwise the name comes from the first entry whose
     * resource name matches ignoring case, and only after every menu has been scanned. If
     * MenuManager is not inited or has no menus, the result is linkItem.resourceName, which may be
     * null.
     */
    private static String nameOf(LinkItem linkItem) {
        String sameResourceName = null;
        if (MenuManager.isInited() && MenuManager.getInstance().getAllMenuItems() != null) {
            for (MenusResponse menu : MenuManager.getInstance().getAllMenuItems()) {
                if (menu.getItems() == null) {
                    continue;
                }
                for (MenuItem item : menu.getItems()) {
                    LinkItem link = item.getLink();
                    // An entry with no link or no resource name can match neither way.
                    if (link == null || link.resourceName == null) {
                        continue;
                    }
                    if (link.equals(linkItem)) {
                        return item.getName();
                    }
                    // The null check keeps the first same-resource name, so later matches never
                    // replace it.
                    if (sameResourceName == null && link.resourceName.equalsIgnoreCase(linkItem.resourceName)) {
                        sameResourceName = item.getName();
                    }
                }
            }
        }
        return sameResourceName != null ? sameResourceName : linkItem.resourceName;
    }
}
