// Stand-in for Twitter Kit core's Callback (library not served here): receives a request's outcome.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
