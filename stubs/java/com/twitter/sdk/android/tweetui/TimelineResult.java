// Stand-in for Twitter tweet-ui's TimelineResult (library not served here): the items one timeline load gave.
package com.twitter.sdk.android.tweetui;

import java.util.List;

/**
 * Unlike tweet-ui's TimelineResult, it has no timelineCursor field.
 */
public class TimelineResult<T> {
    public final List<T> items;

    public TimelineResult(List<T> items) {
        this.items = items;
    }
}
