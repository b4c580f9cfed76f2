/*
 * Gson model of the alert text and badge count under "aps"; a missing badge leaves the int at its
 * default, 0.
 */
package com.norrilio.gevx2016.pubnub.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "aps" part of an APNs push payload.
 */
public class Aps {

    @SerializedName("alert")
    @Expose
    private String alert;

    @SerializedName("badge")
    @Expose
    private int badge;

    public String getAlert() {
        return alert;
    }

    public int getBadge() {
        return badge;
    }
}
