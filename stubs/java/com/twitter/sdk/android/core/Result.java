// Stand-in for Twitter Kit core's Result (library not served here): the data a request delivered.
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
