// Stand-in for Twitter tweet-ui's TweetTimelineListAdapter (library not served here): a list adapter
// that loads a CollectionTimeline and shows each tweet's author and text in a row built in code,
// coloured from the view style (android:textColor, android:background).
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

import java.util.Collections;
import java.util.List;

public class TweetTimelineListAdapter extends BaseAdapter {
    private final Context mContext;
    private final CollectionTimeline mTimeline;
    private final int mTextColor;
    private final int mBackgroundColor;
    private List<Tweet> mTweets = Collections.emptyList();

    TweetTimelineListAdapter(Context context, CollectionTimeline timeline, int styleResId) {
        mContext = context;
        mTimeline = timeline;
        // Attribute ids in ascending order, as obtainStyledAttributes requires.
        TypedArray style = context.obtainStyledAttributes(styleResId,
                new int[]{android.R.attr.textColor, android.R.attr.background});
        // Colours come from android:textColor and android:background here; tweet-ui's view styles
        // use its own tw__ attributes instead.
        mTextColor = style.getColor(0, Color.BLACK);
        mBackgroundColor = style.getColor(1, Color.WHITE);
        style.recycle();
        refresh(null);
    }

    /** Loads the timeline again, shows its tweets and tells the callback (if any) how it went. */
    public void refresh(final Callback<TimelineResult<Tweet>> callback) {
        mTimeline.load(mContext, new Callback<TimelineResult<Tweet>>() {
            @Override
            public void success(Result<TimelineResult<Tweet>> result) {
                mTweets = result.data.items;
                notifyDataSetChanged();
                if (callback != null) callback.success(result);
            }

            @Override
            public void failure(TwitterException exception) {
                Log.w("TweetTimelineListAdapter", exception.getMessage(), exception.getCause());
                if (callback != null) callback.failure(exception);
            }
        });
    }

    @Override
    public int getCount() {
        return mTweets.size();
    }

    @Override
    public Tweet getItem(int position) {
        // Asking for the last row loads nothing more in this stub, unlike tweet-ui, which then
        // fetches the next older page.
        return mTweets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mTweets.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            // Each row here is a plain two-line text layout, whereas tweet-ui builds a
            // CompactTweetView for the tweet, with its media and actions.
            row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.VERTICAL);
            int padding = Math.round(12 * mContext.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setBackgroundColor(mBackgroundColor);
            for (int i = 0; i < 2; i++) {
                TextView line = new TextView(mContext);
                line.setTextColor(mTextColor);
                row.addView(line);
            }
            ((TextView) row.getChildAt(0)).setTypeface(null, android.graphics.Typeface.BOLD);
        }
        Tweet tweet = getItem(position);
        ((TextView) row.getChildAt(0)).setText(tweet.user.name + " @" + tweet.user.screenName);
        ((TextView) row.getChildAt(1)).setText(tweet.text);
        return row;
    }

    public static class Builder {
        private final Context mContext;
        private CollectionTimeline mTimeline;
        private int mStyleResId;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTimeline(CollectionTimeline timeline) {
            mTimeline = timeline;
            return this;
        }

        public Builder setViewStyle(int styleResId) {
            mStyleResId = styleResId;
            return this;
        }

        public TweetTimelineListAdapter build() {
            return new TweetTimelineListAdapter(mContext, mTimeline, mStyleResId);
        }
    }
}
