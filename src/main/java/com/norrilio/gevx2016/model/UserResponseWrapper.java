package com.norrilio.gevx2016.model;

import com.norrilio.gevx2016.job.ResponseStatus;

/**
 * Pairs a user profile with the status of the request and which request it answers: TYPE_GET
 * (profile fetched), TYPE_PROFILE (profile text updated) or TYPE_AVATAR (avatar uploaded).
 */
public class UserResponseWrapper {

    /**
     * The type is a plain int. The constructor accepts any value, so subscribers should compare it
     * against these constants.
     */
    public static final int TYPE_GET = 0;
    public static final int TYPE_PROFILE = 1;
    public static final int TYPE_AVATAR = 2;

    private User user;
    private int type;
    private ResponseStatus responseStatus;

    public UserResponseWrapper(User user, int type, ResponseStatus responseStatus) {
        this.user = user;
        this.type = type;
        this.responseStatus = responseStatus;
    }

    public User getUser() {
        return user;
    }

    public int getType() {
        return type;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }
}
