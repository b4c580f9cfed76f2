package com.norrilio.gevx2016.model;

import java.util.List;

/**
 * One server menu: location says where it is shown ("main" is the tab bar, "drawer" the drawer),
 * items are its entries.
 */
public class MenusResponse {

    private String id;
    private String eventId;
    private String name;
    private String location;
    /**
     * Null when the menu JSON has no items key, so check it before iterating.
     */
    private List<MenuItem> items;

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public List<MenuItem> getItems() {
        return items;
    }
}
