// Stand-in for Twitter tweet-ui's CollectionTimeline (library not served here): the tweets of one
// collection, read from GET {tw__api_base_url}/twitter/collections/{id} (a JSON array of tweets);
// the base address is the string resource tw__api_base_url in stubs/res/values.
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class CollectionTimeline {
    private final long mId;

    CollectionTimeline(long id) {
        mId = id;
    }

    /** Fetches the collection on a worker thread and answers on the main thread. */
    void load(Context context, final Callback<TimelineResult<Tweet>> callback) {
        int baseId = context.getResources().getIdentifier("tw__api_base_url", "string",
                context.getPackageName());
        final String url = context.getString(baseId) + "/twitter/collections/" + mId;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                List<Tweet> items = Arrays.asList(fetch(url));
                TimelineResult<Tweet> result = new TimelineResult<>(items);
                main.post(() -> callback.success(new Result<>(result)));
            } catch (IOException | RuntimeException e) {
                TwitterException error = new TwitterException("Loading " + url + " failed", e);
                main.post(() -> callback.failure(error));
            }
        }, "CollectionTimeline").start();
    }

    private static Tweet[] fetch(String url) throws IOException {
        // Twitter Kit sends this request through its own authenticated API client; this stub opens
        // a plain unauthenticated HttpURLConnection instead.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                return new Gson().fromJson(reader, Tweet[].class);
            }
        } finally {
            connection.disconnect();
        }
    }

    public static class Builder {
        private long mId;

        public Builder id(long id) {
            mId = id;
            return this;
        }

        public CollectionTimeline build() {
            return new CollectionTimeline(mId);
        }
    }
}
