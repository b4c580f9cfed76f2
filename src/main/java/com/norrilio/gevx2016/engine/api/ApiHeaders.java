package com.norrilio.gevx2016.engine.api;

import com.norrilio.gevx2016.common.PrefsWrapper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp interceptor that puts the current credentials into the Authorization header of every
 * request: the client's Basic credentials until a token is set, then the bearer token. While the
 * basic auth switch is on (the login request), the client's Basic credentials are sent instead.
 */
public class ApiHeaders implements Interceptor {

    private static final String HEADER_AUTHORIZATION = "Authorization";
    private static final String GRANT_TYPE_PASSWORD = "password";

    /**
     * volatile because these are written by callers on other threads and read on OkHttp's request
     * threads; intercept reads each into a local once.
     */
    private volatile Config.Header mHeader;
    private volatile Config.Body mBody;
    private volatile Config.Header mClientHeader;
    private volatile boolean mBasicAuth;

    public static String getPasswordGrantType() {
        return GRANT_TYPE_PASSWORD;
    }

    /**
     * header is the Authorization value to send from now on; body is the grant type it was
     * obtained with (null for the client's own token).
     */
    public void setAuthValue(Config.Header header, Config.Body body) {
        mHeader = header;
        mBody = body;
        // A null body marks the client's own token, kept aside so a logout can fall back to it.
        if (body == null) {
            mClientHeader = header;
        }
    }

    public void setToBasicAuthHeader(boolean basicAuth) {
        mBasicAuth = basicAuth;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // A user's token is dropped once the stored user is gone (logout); the client's token, or
        // the client's Basic credentials, are sent again instead.
        Config.Body body = mBody;
        // Only a password-grant (user) token is dropped, and the stored user is read from
        // preferences on every request.
        if (body != null && GRANT_TYPE_PASSWORD.equals(body.value)
                && PrefsWrapper.getInstance().getAuthContent() == null) {
            // Back to the client header; if none was ever set this is null and the Basic
            // credentials go out.
            mHeader = mClientHeader;
            mBody = null;
        }
        Config.Header header = mHeader;
        // The basic auth switch wins over any token, and with no header yet the Basic credentials
        // are sent too.
        String value = mBasicAuth || header == null ? DefaultAuthConfig.authValue : header.value;
        // header() replaces any Authorization value already on the request, so exactly one is
        // sent.
        Request request = chain.request().newBuilder()
                .header(HEADER_AUTHORIZATION, value)
                .build();
        return chain.proceed(request);
    }

    /**
     * Small holders for the header value and the grant type.
     */
    public static class Config {

        /**
         * The full value of the Authorization header, e.g. "Bearer abc".
         */
        public static class Header {
            final String value;

            public Header(String value) {
                this.value = value;
            }
        }

        /**
         * The grant type the header's credentials belong to.
         */
        public static class Body {
            final String value;

            public Body(String value) {
                this.value = value;
            }
        }
    }
}
