package com.norrilio.gevx2016.gcm.model;

import com.norrilio.gevx2016.pubnub.model.PubnubMessageResponse;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a PubNub history answer asked with time tokens: the message and its time token.
 */
public class PubnubGcmMessageWrapper {

    @SerializedName("message")
    private PubnubMessageResponse pubnubMessageResponse;

    /**
     * A long because PubNub time tokens are 17-digit numbers. 10^16 is already far past int's
     * maximum of 2,147,483,647.
     */
    @SerializedName("timetoken")
    private long timeToken;

    public PubnubMessageResponse getPubnubMessageResponse() {
        return pubnubMessageResponse;
    }

    public long getTimeToken() {
        return timeToken;
    }
}
