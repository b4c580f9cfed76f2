package com.norrilio.gevx2016.pubnub.model;

import com.norrilio.gevx2016.model.LinkItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PnApns {

    @SerializedName("aps")
    @Expose
    private Aps aps;

    @SerializedName("sound")
    @Expose
    private String sound;

    /**
     * The JSON key is "hello", not "link"; changing it breaks parsing of existing payloads.
     */
    @SerializedName("hello")
    @Expose
    private LinkItem link;

    /**
     * @return The aps
     */
    public Aps getAps() {
        return aps;
    }

    /**
     * @param aps The aps
     */
    public void setAps(Aps aps) {
        this.aps = aps;
    }

    /**
     * @return The sound
     */
    public String getSound() {
        return sound;
    }

    /**
     * @param sound The sound
     */
    public void setSound(String sound) {
        this.sound = sound;
    }

    /**
     * @return The link
     */
    public LinkItem getLink() {
        return link;
    }

    /**
     * @param link The link
     */
    public void setLink(LinkItem link) {
        this.link = link;
    }

}
