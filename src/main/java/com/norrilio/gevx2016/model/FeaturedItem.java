/*
 * Stores a featured item as a row of the featured_items table and can build it from a JSON object.
 * The JSON constructor copies each present, non-null key into the matching field, turns the tags
 * array into wrapper entries of a foreign collection, and turns the link object into a LinkItem.
 * An order value kept only in memory drives sorting through compareTo.
 */
package com.norrilio.gevx2016.model;

import com.norrilio.gevx2016.common.Utils;
import com.norrilio.gevx2016.model.interfaces.BaseModel;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "featured_items")
public class FeaturedItem implements BaseModel, Comparable<FeaturedItem> {

    @DatabaseField(id = true) public String id;
    @DatabaseField public String eventId;
    @DatabaseField public String title;
    @DatabaseField public String banner;
    /**
     * Gson reads and writes this field under the key description, the same key the JSON
     * constructor reads.
     */
    @DatabaseField @SerializedName("description") public String desc;
    @DatabaseField public String status;
    @DatabaseField public String scheduledPublishDateTime;
    @DatabaseField public String scheduledUnpublishDateTime;
    @DatabaseField public String publishStartDateTime;
    @DatabaseField public String publishEndDateTime;
    /**
     * The column is declared not null, but the JSON constructor sets it only when a link object is
     * present.
     */
    @DatabaseField(canBeNull = false, foreign=true) public LinkItem link;
    @DatabaseField public String createdAt;
    @DatabaseField public String updatedAt;
    /**
     * Transient, so the Gson output of toString leaves the tags out.
     */
    @ForeignCollectionField private transient Collection<TagWrapper> tags = new ArrayList<>();
    /**
     * Not a database column, so an item loaded from the table has order 0 until setOrder is
     * called.
     */
    private int order;

    public FeaturedItem() {
    }

    public FeaturedItem(JSONObject jsonObject) {
        if(jsonObject != null) {
            // A JSONException at any key stops parsing there, so fields set before it stay set and
            // later ones stay null; the exception is printed, not thrown.
            try {
                if (!jsonObject.isNull("id")) {
                    id = jsonObject.getString("id");
                }
                if (!jsonObject.isNull("eventId")) {
                    eventId = jsonObject.getString("eventId");
                }
                if (!jsonObject.isNull("title")) {
                    title = jsonObject.getString("title");
                }
                if (!jsonObject.isNull("banner")) {
                    banner = jsonObject.getString("banner");
                }
                if (!jsonObject.isNull("description")) {
                    desc = jsonObject.getString("description");
                }
                if (!jsonObject.isNull("status")) {
                    status = jsonObject.getString("status");
                }
                if (!jsonObject.isNull("scheduledPublishDateTime")) {
                    scheduledPublishDateTime = jsonObject.getString("scheduledPublishDateTime");
                }
                if (!jsonObject.isNull("scheduledUnpublishDateTime")) {
                    scheduledUnpublishDateTime = jsonObject.getString("scheduledUnpublishDateTime");
                }
                if (!jsonObject.isNull("publishStartDateTime")) {
                    publishStartDateTime = jsonObject.getString("publishStartDateTime");
                }
                if (!jsonObject.isNull("publishEndDateTime")) {
                    publishEndDateTime = jsonObject.getString("publishEndDateTime");
                }
                if (!jsonObject.isNull("createdAt")) {
                    createdAt = jsonObject.getString("createdAt");
                }
                if (!jsonObject.isNull("updatedAt")) {
                    updatedAt = jsonObject.getString("updatedAt");
                }
                if (!jsonObject.isNull("tags")) {
                    JSONArray tagsArray = jsonObject.getJSONArray("tags");
                    // Empty strings are skipped, so ["a", "", "b"] yields two tags.
                    if(tagsArray != null && tagsArray.length() > 0) {
                        for (int i = 0; i < tagsArray.length(); i++) {
                            String tag = tagsArray.getString(i);
                            if(!Utils.IsNullOrEmpty(tag)) {
                                tags.add(new TagWrapper(tag));
                            }
                        }
                    }
                }
                if (!jsonObject.isNull("link")) {
                    JSONObject linkObject = jsonObject.getJSONObject("link");
                    if(linkObject != null) {
                        link = new LinkItem(linkObject);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public int compareTo(FeaturedItem featuredItem) {
        // Uses comparisons instead of subtraction, so extreme order values cannot overflow; orders
        // 2 and 5 give -1, which sorts items in ascending order.
        return order > featuredItem.order ? 1 : (order == featuredItem.order ? 0 : -1);
    }

    @Override
    public String toString() {
        // Serializes the public fields and order, and leaves out the transient tags.
        return new Gson().toJson(this);
    }

    /**
     * Holds one tag string; the foreign field points back to the item that owns the row.
     */
    private static class TagWrapper {

        @DatabaseField(canBeNull = true, foreign=true) private FeaturedItem featuredItem;

        @DatabaseField private String tag;

        public TagWrapper() {
        }

        public TagWrapper(String tag) {
            this.tag = tag;
        }
    }
}
