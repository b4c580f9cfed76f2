package com.norrilio.gevx2016.pubnub.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A message published on the event's PubNub push channel: "pn_gcm" for Android, "pn_apns" for iOS.
 */
public class PubnubMessageResponse {

    /**
     * Null when the published message has no pn_gcm part, so check it before calling getData.
     */
    @SerializedName("pn_gcm")
    @Expose
    private PnGcm pnGcm;

    @SerializedName("pn_apns")
    @Expose
    private PnApns pnApns;

    public PnGcm getPnGcm() {
        return pnGcm;
    }
}
