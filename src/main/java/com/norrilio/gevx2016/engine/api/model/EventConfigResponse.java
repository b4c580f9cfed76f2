package com.norrilio.gevx2016.engine.api.model;

import android.content.Context;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.google.gson.Gson;

/**
 * The event's configuration: theme colours ("#RRGGBB" or "#AARRGGBB"), logo URL, start date (in
 * Constants.DATE_FORMAT_24) and the optional modules. toString is its JSON, which is how it is
 * stored and copied.
 */
public class EventConfigResponse {

    private String baseColour;
    private String primaryColour;
    private String secondaryColour;
    private String logo;
    private String startDate;
    /**
     * Gson leaves a module false when the JSON leaves it out.
     */
    private boolean helloModule;
    private boolean profileModule;
    /**
     * Status of the request that fetched this config; not part of the JSON.
     */
    private transient ResponseStatus responseStatus;

    public EventConfigResponse() {
    }

    /**
     * Leaves base colour, logo and start date null and both modules false until set or defaulted.
     */
    public EventConfigResponse(String primaryColour, String secondaryColour) {
        this.primaryColour = primaryColour;
        this.secondaryColour = secondaryColour;
    }

    /**
     * Fills every colour the server left out from the app's own colours, so the theme always has
     * a colour to parse.
     */
    public void applyDefaultOnNull(Context c) {
        // Primary is filled before base, so base falls back to the server's primary or, failing
        // that, the app's own.
        if (primaryColour == null) {
            primaryColour = c.getString(R.color.colorPrimary);
        }
        if (baseColour == null) {
            baseColour = primaryColour;
        }
        if (secondaryColour == null) {
            secondaryColour = c.getString(R.color.colorPrimaryDark);
        }
    }

    public String getBaseColour() {
        return baseColour;
    }

    public String getPrimaryColour() {
        return primaryColour;
    }

    public String getSecondaryColour() {
        return secondaryColour;
    }

    public String getLogo() {
        return logo;
    }

    public String getStartDate() {
        return startDate;
    }

    public boolean isHelloModule() {
        return helloModule;
    }

    public boolean isProfileModule() {
        return profileModule;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    @Override
    public String toString() {
        // Transient fields are left out, so this JSON can be stored and read back without the
        // request status.
        return new Gson().toJson(this);
    }
}
