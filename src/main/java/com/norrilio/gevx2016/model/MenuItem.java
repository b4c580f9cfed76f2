/*
 * Maps a navigation menu entry to the menus table, with an optional foreign link. The index, auth
 * flag and view type are plain fields kept only in memory, so a loaded entry has index 0, auth
 * false and the DEFAULT view type until they are set. Equality and hashing use the index and the
 * persisted fields, but not auth or the view type.
 */
package com.norrilio.gevx2016.model;

import com.norrilio.gevx2016.model.interfaces.BaseModel;
import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "menus")
public class MenuItem implements BaseModel {

    @DatabaseField(id = true)
    private String id;
    @DatabaseField
    private String name;

    @DatabaseField
    private String icon;

    @DatabaseField
    private String scheduledPublishDateTime;

    @DatabaseField
    private String scheduledUnpublishDateTime;

    /**
     * Only the link's id is stored in this row. Without foreignAutoRefresh, a loaded entry holds a
     * LinkItem whose resource name and url are null until it is refreshed.
     */
    @DatabaseField(canBeNull = true, foreign = true)
    private LinkItem link;

    private int index;

    private boolean auth;

    /**
     * The initializer also runs when ORMLite builds an entry through the no-argument constructor,
     * so the view type is never null unless setView is passed null.
     */
    private ViewType viewType = ViewType.DEFAULT;

    public MenuItem() {

    }

    public MenuItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getScheduledPublishDateTime() {
        return scheduledPublishDateTime;
    }

    public void setScheduledPublishDateTime(String scheduledPublishDateTime) {
        this.scheduledPublishDateTime = scheduledPublishDateTime;
    }

    public String getScheduledUnpublishDateTime() {
        return scheduledUnpublishDateTime;
    }

    public void setScheduledUnpublishDateTime(String scheduledUnpublishDateTime) {
        this.scheduledUnpublishDateTime = scheduledUnpublishDateTime;
    }

    @Override
    public String toString() {
        // Gson also includes the private fields, among them the view type and the auth flag.
        return new Gson().toJson(this, MenuItem.class);
    }

    public void setLink(LinkItem link) {
        this.link = link;
    }

    public LinkItem getLink() {
        return link;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MenuItem menuItem = (MenuItem) o;

        // Auth and view type are left out, so entries that differ only in those are equal; the
        // index takes part, so the same id at positions 0 and 1 gives two unequal entries.
        if (index != menuItem.index) return false;
        if (id != null ? !id.equals(menuItem.id) : menuItem.id != null) return false;
        if (name != null ? !name.equals(menuItem.name) : menuItem.name != null) return false;
        if (icon != null ? !icon.equals(menuItem.icon) : menuItem.icon != null) return false;
        // Delegates to LinkItem.equals, which compares id, resource name and url.
        if (link != null ? !link.equals(menuItem.link) : menuItem.link != null) return false;
        if (scheduledPublishDateTime != null ? !scheduledPublishDateTime.equals(menuItem.scheduledPublishDateTime) : menuItem.scheduledPublishDateTime != null)
            return false;
        return scheduledUnpublishDateTime != null ? scheduledUnpublishDateTime.equals(menuItem.scheduledUnpublishDateTime) : menuItem.scheduledUnpublishDateTime == null;

    }

    @Override
    public int hashCode() {
        // Covers the same fields as equals, so equal entries get the same hash.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + index;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (link != null ? link.hashCode() : 0);
        result = 31 * result + (scheduledPublishDateTime != null ? scheduledPublishDateTime.hashCode() : 0);
        result = 31 * result + (scheduledUnpublishDateTime != null ? scheduledUnpublishDateTime.hashCode() : 0);
        return result;
    }

    public void setView(ViewType viewType) {
        this.viewType = viewType;
    }

    public ViewType getViewType() {
        return viewType;
    }

    public enum ViewType {
        FILTERED_BOOKMARKED,
        LIST,
        DEFAULT;
    }
}
