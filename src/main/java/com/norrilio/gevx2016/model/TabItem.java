package com.norrilio.gevx2016.model;

/**
 * One tab of the tab bar or row of the More tab: a title and either a bundled icon or an icon URL.
 */
public class TabItem {

    private String title;
    /**
     * Stays 0 when only an icon URL is set, because int fields default to 0.
     */
    private int icon;
    private String iconUrl;

    public TabItem() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
