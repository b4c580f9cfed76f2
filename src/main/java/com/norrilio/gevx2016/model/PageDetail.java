/*
 * Maps a content page to the page_details table, builds it from a JSON object, and renders its
 * banner and body as HTML strings. Every column, flags included, is kept as a string.
 */
package com.norrilio.gevx2016.model;

import com.norrilio.gevx2016.common.Utils;
import com.norrilio.gevx2016.model.interfaces.BaseModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "page_details")
public class PageDetail implements BaseModel {

    @DatabaseField(id = true)
    public String id;

    @DatabaseField
    public String eventId;

    @DatabaseField
    public String name;

    @DatabaseField
    public String body;

    @DatabaseField
    public String status;

    @DatabaseField
    public String standard;

    @DatabaseField
    public String featuredOnHomeScreen;

    @DatabaseField
    public String createdAt;

    @DatabaseField
    public String updatedAt;

    /**
     * Used as the image source by getPageHtmlWithImage, which rewrites a _lg.jpg ending.
     */
    @DatabaseField
    public String banner;

    public PageDetail() {
    }

    /**
     * A JSONException stops parsing at the failing key, so earlier fields stay set; the exception
     * is printed, not thrown.
     */
    public PageDetail(JSONObject jsonPage) {
        if (jsonPage != null) {
            try {
                if (!jsonPage.isNull("id")) {
                    id = jsonPage.getString("id");
                }
                if (!jsonPage.isNull("eventId")) {
                    eventId = jsonPage.getString("eventId");
                }
                // The page name is taken from the firstName key.
                if (!jsonPage.isNull("firstName")) {
                    name = jsonPage.getString("firstName");
                }
                if (!jsonPage.isNull("body")) {
                    body = jsonPage.getString("body");
                }
                if (!jsonPage.isNull("status")) {
                    status = jsonPage.getString("status");
                }
                if (!jsonPage.isNull("standard")) {
                    standard = jsonPage.getString("standard");
                }
                if (!jsonPage.isNull("featuredOnHomeScreen")) {
                    featuredOnHomeScreen = jsonPage.getString("featuredOnHomeScreen");
                }
                if (!jsonPage.isNull("createdAt")) {
                    createdAt = jsonPage.getString("createdAt");
                }
                if (!jsonPage.isNull("updatedAt")) {
                    updatedAt = jsonPage.getString("updatedAt");
                }
                if (!jsonPage.isNull("banner")) {
                    banner = jsonPage.getString("banner");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts an img tag for the banner before the body. With neither one present, the result is the
     * empty string.
     */
    public String getPageHtmlWithImage() {
        String html = "";
        if(!Utils.IsNullOrEmpty(banner)) {
            // replace swaps every occurrence, not only the ending: "a_lg.jpg" becomes "a.jpg", and
            // "x_lg.jpg/y_lg.jpg" becomes "x.jpg/y.jpg". Any other banner is used unchanged.
            if(banner.endsWith("_lg.jpg")) {
                html += "<img src=\"" + banner.replace("_lg.jpg", ".jpg") + "\" />";
            } else {
                html += "<img src=\"" + banner + "\" />";
            }
        }
        if(!Utils.IsNullOrEmpty(body)) {
            html += body;
        }
        return html;
    }

    public String getPageHtml() {
        // Works like getPageHtmlWithImage without the banner: it returns the body, or the empty
        // string when the body is null or empty.
        String html = "";
        if(!Utils.IsNullOrEmpty(body)) {
            html += body;
        }
        return html;
    }
}
