package com.norrilio.gevx2016.model;

/**
 * A push token the server has stored for this device and event; gateway is "gcm".
 */
public class DeviceToken {

    private String id;
    private String eventId;
    private String token;
    private String gateway;

    /**
     * Gson fills the fields by name; only id and token have getters.
     */
    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
