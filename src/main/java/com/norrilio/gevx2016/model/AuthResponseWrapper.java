/*
 * Pairs an authentication response with a status so both travel as one object, and both stay
 * changeable through setters.
 */
package com.norrilio.gevx2016.model;

import com.norrilio.gevx2016.job.ResponseStatus;

public class AuthResponseWrapper {

    private AuthResponse authResponse;
    private ResponseStatus responseStatus;

    /**
     * Stores both values as given, without checking for null or whether the status agrees with the
     * response.
     */
    public AuthResponseWrapper(AuthResponse authResponse, ResponseStatus responseStatus) {
        this.authResponse = authResponse;
        this.responseStatus = responseStatus;
    }

    public AuthResponse getAuthResponse() {
        return authResponse;
    }

    public void setAuthResponse(AuthResponse authResponse) {
        this.authResponse = authResponse;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }
}
