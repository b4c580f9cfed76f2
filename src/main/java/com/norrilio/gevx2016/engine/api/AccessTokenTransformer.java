/*
 * Builds the Authorization value that ApiHeaders sends, from either kind of token result, by
 * putting the bearer scheme in front of the token.
 */
package com.norrilio.gevx2016.engine.api;

import com.norrilio.gevx2016.engine.api.model.AccessToken;
import com.norrilio.gevx2016.model.AuthResponse;

/**
 * Turns a token from the server into the bearer Authorization header.
 */
public class AccessTokenTransformer {

    /**
     * The trailing space separates the scheme from the token: token "abc" gives "Bearer abc".
     */
    private static final String BEARER = "Bearer ";

    public static ApiHeaders.Config.Header transform(AccessToken accessToken) {
        return new ApiHeaders.Config.Header(BEARER + accessToken.getAccessToken());
    }

    public static ApiHeaders.Config.Header transform(AuthResponse authResponse) {
        return new ApiHeaders.Config.Header(BEARER + authResponse.getAccessToken());
    }
}
