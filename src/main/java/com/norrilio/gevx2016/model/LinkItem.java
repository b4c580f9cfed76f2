/*
 * Maps a resource link to the link_items table. It is built from a JSON object holding an id, a
 * resource name and a url, and two links are compared by all three values.
 */
package com.norrilio.gevx2016.model;

import com.norrilio.gevx2016.model.interfaces.BaseModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "link_items")
public class LinkItem implements BaseModel {

    @DatabaseField(id = true) public String id;
    @DatabaseField public String resourceName;
    @DatabaseField public String url;

    public LinkItem() {
    }

    public LinkItem(JSONObject jsonObject) {
        if(jsonObject != null) {
            // A JSONException stops parsing at the failing key, so fields set before it stay set;
            // the exception is printed, not thrown.
            try {
                if (!jsonObject.isNull("id")) {
                    id = jsonObject.getString("id");
                }
                if (!jsonObject.isNull("resourceName")) {
                    resourceName = jsonObject.getString("resourceName");
                }
                if (!jsonObject.isNull("url")) {
                    url = jsonObject.getString("url");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LinkItem linkItem = (LinkItem) o;

        // All three fields must match, and two nulls count as equal, so a link holding only an id
        // equals only another link with the same id and two null values.
        if (id != null ? !id.equals(linkItem.id) : linkItem.id != null) return false;
        if (resourceName != null ? !resourceName.equals(linkItem.resourceName) : linkItem.resourceName != null)
            return false;
        return url != null ? url.equals(linkItem.url) : linkItem.url == null;

    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals, using the multiplier 31.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (resourceName != null ? resourceName.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }
}
