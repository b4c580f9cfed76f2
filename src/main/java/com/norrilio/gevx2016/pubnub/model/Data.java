package com.norrilio.gevx2016.pubnub.model;

import com.norrilio.gevx2016.model.LinkItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" part of a GCM push payload: the text shown and the item it links to.
 */
public class Data {

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Gson parses this into a LinkItem; it stays null when the payload has no link.
     */
    @SerializedName("link")
    @Expose
    private LinkItem link;

    public String getMessage() {
        return message;
    }

    public LinkItem getLink() {
        return link;
    }
}
