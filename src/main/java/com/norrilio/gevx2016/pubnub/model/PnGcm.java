package com.norrilio.gevx2016.pubnub.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "pn_gcm" part of a PubNub push message, relayed by PubNub to GCM.
 */
public class PnGcm {

    /**
     * Null when the message carries no data part.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
