package com.norrilio.gevx2016.common;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.exceptions.NoMenuItemsException;
import com.norrilio.gevx2016.fragment.ActigageFragmentFactory;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.model.MenusResponse;
import com.norrilio.gevx2016.model.TabItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MenuManager {

    private static final String TAG = MenuManager.class.getSimpleName();
    private static MenuManager sInstance;


    private static List<TabItem> mainTabItems;
    private static List<MenuItem> mainMenuItems;

    private static List<TabItem> moreTabItems;
    private static List<MenuItem> moreMenuItems;

    private static List<MenuItem> menuItems;

    private static List<MenuItem> profileDrawerHeaderMenuItems;
    private static List<MenuItem> profileMenuItems;

    private static Map<String, List<MenuItem>> drawerMenuResourceSubItems;

    private static final int MAX_TAB_ITEM_COUNT = 5;
    private static List<MenusResponse> allMenuItems;

    /**
     * The list must be non-null and non-empty, or this throws. The instance is created lazily and
     * reused, so later calls refresh the visible and More lists, while the main tabs stay as first
     * built.
     */
    public static void populateMainMenuItems(@Nullable List<MenuItem> menuItems) {
        if (ValidationUtil.isEmpty(menuItems)) {
            throw new IllegalArgumentException("Failed to initialize MenuManager. List<MenuItems> cannot be null or empty");
        }
        if (sInstance == null)
            sInstance = new MenuManager();
        sInstance.setupItems(menuItems);
    }

    public static boolean isInited() {
        // Both checks are needed because the instance exists before setupItems assigns the lists.
        return sInstance != null && menuItems != null;
    }

    private void setupItems(List<MenuItem> itemList) {
        // The order of these steps matters. The visible list must be set first because
        // shouldCreateMoreTab and getMoreMenuItems both read it.
        menuItems = getVisibleMenuItems(itemList).menuItems;
        // This is passed the raw list, not the filtered one, and it filters visibility itself.
        // When main tabs already exist it returns them unchanged, so a later call keeps the first
        // tab set.
        MenuTabItemTuple mainTabTuple = initializeMainTabItemTuple(itemList);
        mainMenuItems = mainTabTuple.menuItems;
        mainTabItems = mainTabTuple.tabItems;

        // This is built from the filtered menuItems, so its index 4 lines up with the fifth
        // visible item.
        MenuTabItemTuple moreTabTuple = getMoreMenuItems(menuItems);
        moreMenuItems = moreTabTuple.menuItems;
        moreTabItems = moreTabTuple.tabItems;
    }


    public static MenuManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Please call MenuManager.populateMainMenuItems(List<MenuItems>) to initialize");
        } else {
            return sInstance;
        }
    }


    /*
    Returns menu items with only visible=true
     */
    private MenuTabItemTuple getVisibleMenuItems(List<MenuItem> menuItems) {
        List<TabItem> tabItems = new ArrayList<>();
        List<MenuItem> menuItemsTemp = new ArrayList<>();

        for (MenuItem menuItem : menuItems) {
            if (Utils.stayVisible(menuItem)) {
                TabItem tabItem = new TabItem();
                tabItem.setTitle(menuItem.getName());
                tabItem.setIconUrl(menuItem.getIcon());
                tabItems.add(tabItem);
                menuItemsTemp.add(menuItem);
            }
        }

        return new MenuTabItemTuple(tabItems, menuItemsTemp);
    }


    /*
    If the main tabs are not initialized yet, builds tab and menu items from the first
    visible items (at most MAX_TAB_ITEM_COUNT), replacing the last one with a "More" tab when needed.
    Otherwise returns the already initialized lists.
     */
    private MenuTabItemTuple initializeMainTabItemTuple(List<MenuItem> menuItems) {
        // An empty or null list means the main tabs have not been built yet. Any other state makes
        // this method return the existing static lists.
        if (ValidationUtil.isEmpty(mainTabItems)) {
            List<TabItem> mainTabItems = new ArrayList<>();
            List<MenuItem> mainMenuItems = new ArrayList<>();

            for (MenuItem menuItem : menuItems) {
                if (Utils.stayVisible(menuItem)) {
                    TabItem tabItem = new TabItem();
                    tabItem.setTitle(menuItem.getName());
                    tabItem.setIconUrl(menuItem.getIcon());
                    mainTabItems.add(tabItem);

                    //these 2 lists cannot get out of sync
                    mainMenuItems.add(menuItem);
                }

                // The size check runs on every item, visible or not, so the loop stops as soon as
                // five visible items are collected.
                if (mainTabItems.size() == MAX_TAB_ITEM_COUNT) {
                    break;
                }
            }

            if (shouldCreateMoreTab()) {
                TabItem moreItem = createMoreTabItem();
                MenuItem menuItem = createMoreMenuItem();
                // Index 4 is the last slot only because the loop stops at MAX_TAB_ITEM_COUNT (5).
                // If fewer than five visible items were collected, set(4) throws
                // IndexOutOfBoundsException, so the count in shouldCreateMoreTab and the count
                // here must agree.
                mainTabItems.set(4, moreItem); //should always replace the 5th element (index 4)
                mainMenuItems.set(4, menuItem);
            }

            return new MenuTabItemTuple(mainTabItems, mainMenuItems);
        } else {
            return new MenuTabItemTuple(MenuManager.mainTabItems, MenuManager.mainMenuItems);
        }
    }


    /*
    Returns the initialized list of tab menuItems form manager object
     */
    public List<TabItem> getMainTabItems() {
        return mainTabItems;
    }


    /*
        Returns the initialized list of menuItems form manager object
     */
    public List<MenuItem> getMainMenuItems() {
        return mainMenuItems;
    }


    /*
        Returns the initialized list of tab menuItems form manager object
     */
    public List<TabItem> getMoreTabItems() {
        return moreTabItems;
    }


    /*
    Returns the initialized list of menuItems form manager object
     */
    public List<MenuItem> getMoreMenuItems() {
        return moreMenuItems;
    }

 /*
    Returns whether there are at least MAX_TAB_ITEM_COUNT visible menu items, so a "More" tab is needed
     */
    private boolean shouldCreateMoreTab() {
        // This counts the visible list built in setupItems, so setupItems must assign menuItems
        // before initializeMainTabItemTuple runs. With 5 or more visible items the fifth main slot
        // becomes "More".
        return menuItems.size() >= MAX_TAB_ITEM_COUNT;
    }


    @NonNull
    private static TabItem createMoreTabItem() {
        TabItem moreItem = new TabItem();
        moreItem.setTitle("More");
        moreItem.setIcon(R.mipmap.ic_more);
        // An empty URL lets the local mipmap icon show, since a non-empty URL would take
        // precedence over it.
        moreItem.setIconUrl(""); //this would trump the setIcon() method if this was not an empty string
        return moreItem;
    }

  /*
    Creates a MenuItem that stands for the "More" tab item.
    It only has a name and no link.
     */
    @NonNull
    private static MenuItem createMoreMenuItem() {
        MenuItem moreItem = new MenuItem();
        moreItem.setName("More");
        return moreItem;
    }


    /*
    Creates the tab and menu items from the fifth menu item onward
     */
    private static MenuTabItemTuple getMoreMenuItems(List<MenuItem> menuItems) {
        List<MenuItem> menuItemsNew = new ArrayList<>();
        List<TabItem> tabItemsNew = new ArrayList<>();

        // This starts at 4 because the fifth main slot (index 4) was replaced by "More". The item
        // shown there would otherwise be lost, so the More list holds the 5th item onward. With 7
        // visible items, indices 4, 5 and 6 go here.
        for (int i = 4; i < menuItems.size(); i++) {
            MenuItem menuItem = menuItems.get(i);

            if (Utils.stayVisible(menuItem)) {
                menuItemsNew.add(menuItem);
                TabItem tabItem = new TabItem();
                tabItem.setIconUrl(menuItem.getIcon());
                tabItem.setTitle(menuItem.getName());
                tabItemsNew.add(tabItem);
            }
        }
        return new MenuTabItemTuple(tabItemsNew, menuItemsNew);
    }


    public static boolean isMainTab(MenuItem menuItem) {
        // This uses equals-based contains, so the match depends on how MenuItem defines equality.
        return !(mainMenuItems == null) && mainMenuItems.contains(menuItem);
    }

    private static class MenuTabItemTuple {
        private List<TabItem> tabItems;
        private List<MenuItem> menuItems;

        public MenuTabItemTuple(List<TabItem> tabItems, List<MenuItem> menuItems) {
            this.tabItems = tabItems;
            this.menuItems = menuItems;
        }
    }

    public List<MenuItem> getProfileMenuItems() {
        return profileMenuItems;
    }

    public static void populateProfileMenuItems(List<MenuItem> menuItems) {
        profileMenuItems = menuItems;
    }

    public List<MenuItem> getProfileDrawerMenuItems() {
        return profileDrawerHeaderMenuItems;
    }

    public Map<String,List<MenuItem>> getProfileDrawerMenuResourceSubItems() {
        return drawerMenuResourceSubItems;
    }

    public static void populateProfileDrawerMenuItems(List<MenuItem> profileMenuItems) {
        profileDrawerHeaderMenuItems = profileMenuItems;
    }

    public static void populateProfileDrawerMenuResourceSubItems(Map<String, List<MenuItem>> profileDrawerResourceSubMenuItems) {
        drawerMenuResourceSubItems = profileDrawerResourceSubMenuItems;
    }

    public static void populateAllMenuItems(List<MenusResponse> menuItems) {
        allMenuItems = menuItems;
    }

    public List<MenusResponse> getAllMenuItems() {
        return allMenuItems;
    }

    /**
     * This assumes setupItems has run, because both lists are read without null checks.
     */
    public int getNotificationIndex(){
        // Finds the notification index in List<MenuItem> for the switch Fragment method
        // Checks both Main and More tabs primary items
            // Doesn't look at Drawer items
        // TODO Possibly need a resource name Enum to avoid case sensitive problems
        for (int i = 0; i < mainMenuItems.size(); i++){
            MenuItem menuItem = mainMenuItems.get(i);
            if (menuItem.getLink() != null && menuItem.getLink().resourceName != null &&
                    menuItem.getLink().resourceName
                            .equalsIgnoreCase(ActigageFragmentFactory.SupportedResourcePage.NOTIFICATIONS.getResourceName())){
                return i;
            }
        }

        // Unlike other pages we will just return 4 since we don't have a list including the More item
        for (int i = 0; i < moreMenuItems.size(); i++){
            MenuItem menuItem = moreMenuItems.get(i);
            if (menuItem.getLink() != null && menuItem.getLink().resourceName != null &&
                    menuItem.getLink().resourceName
                            .equalsIgnoreCase(ActigageFragmentFactory.SupportedResourcePage.NOTIFICATIONS.getResourceName())){
                // The More list has no "More" entry of its own, so any match here maps to the More
                // tab at index 4, not to i.
                return 4;
            }
        }
        // -1 means notifications are in neither the main nor the More tabs.
        return -1;
    }

    public boolean isNotificationInDrawerItems() {
        if (drawerMenuResourceSubItems != null) {
            for (Map.Entry<String, List<MenuItem>> entry : drawerMenuResourceSubItems.entrySet()) {
                // Every drawer sub-list is scanned, and a null value list would throw here.
                for (MenuItem menuItem : entry.getValue()) {
                    if (menuItem.getLink() != null && menuItem.getLink().resourceName != null &&
                            menuItem.getLink().resourceName
                                    .equalsIgnoreCase(ActigageFragmentFactory.SupportedResourcePage.NOTIFICATIONS.getResourceName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    public static void validateTabMenuItems(List<MenusResponse> menusResponse) throws NoMenuItemsException {
        if (menusResponse == null) {
            throw new IllegalStateException("Cannot setup UI. Menu Response list is null");
        }

        if (menusResponse.isEmpty()) {
            throw new IllegalStateException("Cannot setup UI. Menu Response list is empty");
        }

        // Only the first response is checked, since it is treated as the tab menu. A null item
        // list is reported as a checked exception so the caller can show an empty view, while a
        // missing response is an illegal state.
        MenusResponse tabMenuItems = menusResponse.get(0);

        if (tabMenuItems == null) {
            throw new IllegalStateException("Cannot setup UI. Menu response is null.");
        }

        if (tabMenuItems.getItems() == null) {
            throw new NoMenuItemsException("No menu items for this event. Show empty view");
        }
    }


    /*
    This will take in a ResourceName and will search for that menu item in the current list
    if found it will return the static String name to that item
     */
    public String getMenuName(ActigageFragmentFactory.SupportedResourcePage supportedResourcePage) {
        List<MenusResponse> menus = getAllMenuItems();
        if (menus != null) {
            for (MenusResponse menu : menus) {
                List<MenuItem> menuItems = menu.getItems();
                if (menuItems != null) {
                    for (MenuItem menuItem : menuItems) {
                        // The call is made on the supported name, so a null resourceName simply
                        // does not match, and an item without a link is skipped.
                        if (menuItem.getLink() != null && supportedResourcePage.getResourceName().equalsIgnoreCase(menuItem.getLink().resourceName)) {
                            return menuItem.getName();
                        }
                    }
                }
            }
        }

        // null is returned when no menu holds an item for the page, or when no menus have been
        // populated.
        return null;
    }



    private List<MenuItem> switchMainAndMoreItems(List<MenuItem> menuItems,
                                                  ActigageFragmentFactory.SupportedResourcePage main,
                                                  ActigageFragmentFactory.SupportedResourcePage more) {
        // Swapping in a copy leaves the caller's list order untouched.
        List<MenuItem> menuItemsTemp = new ArrayList<>();
        for (MenuItem menuItem : menuItems) {
            menuItemsTemp.add(menuItem);
        }

        // These defaults of 0 and 1 are used when no match is found, so a missing page still swaps
        // the first two items.
        int mainTabIndex = 0;
        int moreTabIndex = 1;

        for (int i = 0; i < menuItemsTemp.size(); i++) {
            MenuItem menuItem = menuItemsTemp.get(i);
            if (menuItem.getLink() != null && main.getResourceName().equalsIgnoreCase(menuItem.getLink().resourceName)) {
                mainTabIndex = i;
                break;
            }
        }

        // The search starts at index 5 and skips index 4, the slot that becomes "More".
        for (int i = 5; i < menuItemsTemp.size(); i++) {
            MenuItem menuItem = menuItemsTemp.get(i);
            if (menuItem.getLink() != null && more.getResourceName().equalsIgnoreCase(menuItem.getLink().resourceName)) {
                moreTabIndex = i;
                break;
            }
        }

        Collections.swap(menuItemsTemp, mainTabIndex, moreTabIndex);

        return menuItemsTemp;
    }
}
