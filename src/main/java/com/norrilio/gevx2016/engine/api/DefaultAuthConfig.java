package com.norrilio.gevx2016.engine.api;

import okhttp3.Credentials;

/**
 * The app's own client credentials: the Basic Authorization value sent before a token is known
 * and on the token and login calls, and the grant type that goes with it.
 */
public class DefaultAuthConfig {

    private static final String CLIENT_ID = "gevx2016-android";
    private static final String CLIENT_SECRET = "gevx2016-secret";

    /**
     * Computed once when the class loads. OkHttp's Credentials.basic gives "Basic " followed by
     * the Base64 of "id:secret", ready for an Authorization header.
     */
    public static String authValue = Credentials.basic(CLIENT_ID, CLIENT_SECRET);
    /**
     * The OAuth2 grant type sent with the client credentials above.
     */
    public static String body = "client_credentials";
}
