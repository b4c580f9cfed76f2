package com.norrilio.gevx2016.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the login call: the user's bearer token and id on success, a message on failure.
 * Serializable because jobs that act for the user keep it.
 */
public class AuthResponse implements Serializable {

    /**
     * The server's keys are snake_case; these annotations map them onto the fields.
     */
    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("token_type")
    private String tokenType;

    /**
     * Stays 0 when the answer has no expires_in.
     */
    @SerializedName("expires_in")
    private long expiresIn;

    /**
     * userId and message use their field names as JSON keys.
     */
    private String userId;

    private String message;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getUserId() {
        return userId;
    }

    public String getMessage() {
        return message;
    }
}
