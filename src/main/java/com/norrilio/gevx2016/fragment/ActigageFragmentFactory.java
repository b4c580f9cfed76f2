/*
 * Turns menu items and URLs into the fragments that show them. newFragmentInstance reads the
 * resource name of a menu item's link and picks a screen through a chain of case-insensitive
 * comparisons with the SupportedResourcePage names. For URLs, urlSupportedForNative only checks
 * for a host string plus a resource name, and generateFragmentFromUrl builds a fragment, fetching
 * a company through ApiService when needed. Input that matches no name leads to
 * UnsupportedFeatureFragment.
 */
package com.norrilio.gevx2016.fragment;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.norrilio.gevx2016.agenda.AgendaFragementTab;
import com.norrilio.gevx2016.agenda.SessionDetailFragment;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.fragment.exhibitor.CompanyDetailFragment;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorContainerFragment;
import com.norrilio.gevx2016.fragment.insights.InsightsFragementTab;
import com.norrilio.gevx2016.fragment.more.MoreFragmentTab;
import com.norrilio.gevx2016.fragment.speakers.SpeakersFragmentTab;
import com.norrilio.gevx2016.fragment.sponsor.SponsorContainerFragment;
import com.norrilio.gevx2016.helper.model.MenuItemTransformer;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.LinkItem;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.notification.ui.NotificationListingFragment;
import com.norrilio.gevx2016.sessionset.SessionSetContainerFragment;
import com.norrilio.gevx2016.submenu.SubMenuContainerFragment;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class ActigageFragmentFactory {
    /**
     * Each constant's resourceName is matched, ignoring case, against link resource names, and is
     * searched for as a substring in URLs.
     */
    public enum SupportedResourcePage {
        FEATUREDS("featureds"),
        SESSIONS("sessions"),
        PEOPLE("people"),
        EXHIBITORS("exhibitors"),
        SPONSORS("sponsors"),
        MAPS("maps"),
        SESSION_SETS("sessionsets"),
        TWITTER_COLLECTION("twittercollection"),
        MENUS("menus"),
        NOTIFICATIONS("notifications"),
        WEB("web"),
        PAGES("pages"),
        MY_SCHEDULE("myschedule");


        private String resourceName;

        SupportedResourcePage(String resourceName) {
            this.resourceName = resourceName;
        }

        public String getResourceName() {
            return resourceName;
        }
    }

    /**
     * Tells screens how they were reached; only the SESSIONS branch compares it here, and several
     * branches pass it on.
     */
    public enum Type {
        TAB, MORE, LINKED_ITEM, SUBMENU
    }

    /**
     * menuItem must be non-null; the MY_SCHEDULE branch changes the passed item in place.
     */
    public static Fragment newFragmentInstance(MenuItem menuItem, Type type) {
        Fragment fragment;

        // The order of checks matters: web and pages links are caught first, a missing link gives
        // MoreFragmentTab, and a link without a resource name gives UnsupportedFeatureFragment, so
        // the chain below never sees PAGES or WEB.
        if (isWebViewFragment(menuItem)) {
            fragment = WebPageFragment.newInstance(menuItem);
        } else {
            if (menuItem.getLink() == null) {
                fragment = new MoreFragmentTab();
            } else {
                if (menuItem.getLink().resourceName == null) {
                    fragment = UnsupportedFeatureFragment.newInstance("", "");
                } else {
                    String pageResource = menuItem.getLink().resourceName;
                    if (pageResource.equalsIgnoreCase(SupportedResourcePage.FEATUREDS
                            .getResourceName())) {
                        fragment = new InsightsFragementTab();
                    } else if (pageResource
                            .equalsIgnoreCase(SupportedResourcePage.SESSIONS.getResourceName())) {
                        // A linked session with an id opens that one session; from a tab, a menu
                        // or a submenu, or without an id, the whole agenda opens for the menu
                        // item.
                        if(type == Type.LINKED_ITEM && menuItem.getLink() != null && menuItem.getLink().id != null) {
                            fragment = SessionDetailFragment.newInstance(menuItem.getLink().id);
                        }
                        else {
                            fragment = AgendaFragementTab.newInstance(menuItem);
                        }
                    } else if (pageResource
                            .equalsIgnoreCase(SupportedResourcePage.PEOPLE.getResourceName())) {
                        fragment = new SpeakersFragmentTab();
                    } else if (pageResource
                            .equalsIgnoreCase(SupportedResourcePage.EXHIBITORS.getResourceName())) {
                        fragment = ExhibitorContainerFragment.newInstance(type);
                    } else if (pageResource
                            .equalsIgnoreCase(SupportedResourcePage.SPONSORS.getResourceName())) {
                        fragment = SponsorContainerFragment.newInstance(type);
                    } else if (pageResource
                            .equalsIgnoreCase(SupportedResourcePage.MAPS.getResourceName())) {
                        fragment = FloorPlanFragment.newInstance(type, menuItem.getLink().id);
                    } else if (pageResource
                            .equalsIgnoreCase(SupportedResourcePage.SESSION_SETS.getResourceName())) {
                        // With an id, the agenda opens for that one session set through the String
                        // overload of AgendaFragementTab.newInstance; without one, a container
                        // lists the sets under the menu item's name.
                        if(menuItem.getLink() != null && menuItem.getLink().id != null) {
                            fragment = AgendaFragementTab.newInstance(menuItem.getLink().id);
                        }
                        else {
                            fragment = SessionSetContainerFragment
                                    .newInstance(type, menuItem.getName());
                        }
                    } else if (pageResource
                            .equalsIgnoreCase(SupportedResourcePage.TWITTER_COLLECTION.getResourceName())) {
                        fragment = ActivityFeedsFragment.newInstance(menuItem);
                    } else if (pageResource
                            .equalsIgnoreCase(SupportedResourcePage.MENUS.getResourceName())) {
                        fragment = SubMenuContainerFragment.newInstance(type, menuItem.getLink().id);
                    } else if (pageResource
                            .equalsIgnoreCase(SupportedResourcePage.MY_SCHEDULE.getResourceName())) {
                        // Sets the view on the caller's MenuItem before building the agenda, so
                        // the agenda receives FILTERED_BOOKMARKED and the caller's object keeps
                        // that view afterwards.
                        menuItem.setView(MenuItem.ViewType.FILTERED_BOOKMARKED);
                        fragment = AgendaFragementTab.newInstance(menuItem);
                    } else if (pageResource
                            .equalsIgnoreCase(SupportedResourcePage.NOTIFICATIONS.getResourceName())) {
                        fragment = NotificationListingFragment.newInstance(1);
                    } else {
                        fragment = UnsupportedFeatureFragment.newInstance("", "");
                    }
                }

            }
        }
        return fragment;
    }

    /**
     * Returns true only when url contains the host string and some resource name as a substring; a
     * URL on that host with path /people/12 matches PEOPLE. contains is case-sensitive and matches
     * substrings, so a path with sessionsets also matches SESSIONS, and a null url throws
     * NullPointerException.
     */
    public static boolean urlSupportedForNative(String url) {
        boolean supported = false;
        // go through supported resource pages to check if it is supported.
        for (SupportedResourcePage page : SupportedResourcePage.values()) {
            if (url.contains("eventhub.example")) {
                if (url.contains(page.getResourceName())) {
                    supported = true;
                    break;
                }
            }
        }
        return supported;
    }

    public static boolean isWebViewFragment(MenuItem menuItem) {
        return menuItem.getLink() != null && menuItem.getLink().resourceName != null &&
                (menuItem.getLink().resourceName.equalsIgnoreCase("pages")
                        || menuItem.getLink().resourceName.equalsIgnoreCase("web"));
    }

    /**
     * Makes a blocking network call when the URL contains "companies", so it must not run on the
     * main thread. Returns null when the response is unsuccessful. A "pages" URL opens that page.
     */
    public static Fragment generateFragmentFromUrl(ApiService apiService, String url)
            throws IOException {
        Fragment fragment;// parse url
        // Checked before pages, so a URL containing both words is treated as a company; the id is
        // the text after the last slash, such as 42 for .../companies/42.
        if (url.contains("companies")) {
            String id = getLastSubstringPath(url);
            Call<Company> call = apiService
                    .requestCompany(id);
            Response<Company> response =
                    call.execute();
            if (response.isSuccess()) {
                fragment = CompanyDetailFragment.newInstance(response.body());
            } else {
                fragment = null;
            }
        } else if (url.contains(SupportedResourcePage.PAGES.getResourceName())) {
            // Wraps the page id in a pages link and converts it to a menu item for
            // WebPageFragment.
            LinkItem link = new LinkItem();
            link.id = getLastSubstringPath(url);
            link.resourceName = SupportedResourcePage.PAGES.getResourceName();
            fragment = WebPageFragment.newInstance(MenuItemTransformer.transform(link));
        } else {
            fragment =
                    UnsupportedFeatureFragment.newInstance("", "");
        }
        return fragment;
    }

    @NonNull
    private static String getLastSubstringPath(String url) {
        // With no slash, lastIndexOf gives -1 and the whole url is returned; a trailing slash
        // gives an empty string. For a/b/7 the index is 3 and the result is 7.
        int index = url.lastIndexOf('/');
        return url.substring(index + 1);
    }

}
