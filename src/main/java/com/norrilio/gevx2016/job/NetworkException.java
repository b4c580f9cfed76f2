package com.norrilio.gevx2016.job;

import java.io.IOException;

/**
 * Thrown by a job when the server answers with a non-2xx HTTP code.
 */
public class NetworkException extends IOException {
    private final int mErrorCode;

    public NetworkException(int errorCode) {
        super("HTTP " + errorCode);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * Client errors (4xx) will not get better by asking again; everything else may.
     */
    public boolean shouldRetry() {
        // Returns false only for 400 through 499. For example, 404 gives false, while 503 and 302
        // give true.
        return mErrorCode < 400 || mErrorCode > 499;
    }
}
