package com.norrilio.gevx2016.engine.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Token answered by the token call, in the OAuth2 shape ({"access_token": ...}).
 */
public class AccessToken {

    /**
     * Gson fills this from the JSON key "access_token". It stays null when the answer has no such
     * key.
     */
    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
