/*
 * Shows a Twitter collection timeline in a list under a page header. newInstance stores the menu
 * item's name and link id as arguments, and onCreate reads them back and parses the id to a long.
 * onCreateView binds the views, builds a TweetTimelineListAdapter for that collection and wires
 * pull-to-refresh to reload it. The swipe container's spinner is turned off whether a refresh
 * succeeds or fails.
 */
package com.norrilio.gevx2016.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.model.MenuItem;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetui.CollectionTimeline;
import com.twitter.sdk.android.tweetui.TimelineResult;
import com.twitter.sdk.android.tweetui.TweetTimelineListAdapter;

import java.util.List;

public class ActivityFeedsFragment extends BaseFragment {
    private static final String KEY_TIMELINE_ID = "TWEET_ID";
    private static final String KEY_PAGE_HEADER = "PAGE_HEADER";
    @Bind(R.id.fragment_page_header_title) TextView mPageHeader;
    @Bind(R.id.swipe_refresh_container) SwipeRefreshLayout mSwipeRefreshContainer;
    @Bind(R.id.tweet_list) ListView mTweetList;
    @Bind(R.id.progress_bar) ProgressBar mProgressBar;
    /**
     * Zero until onCreate finds arguments, and stays zero if the fragment was created without
     * them.
     */
    private long timelineId;
    private String pageHeader;
    private TweetTimelineListAdapter mTimelineListAdapter;

    /**
     * menuItem must have a non-null link, since getLink() is dereferenced here.
     */
    public static ActivityFeedsFragment newInstance(MenuItem menuItem) {
        ActivityFeedsFragment fragment = new ActivityFeedsFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PAGE_HEADER, menuItem.getName());
        args.putString(KEY_TIMELINE_ID, menuItem.getLink().id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageHeader = getArguments().getString(KEY_PAGE_HEADER);
            // Long.parseLong throws NumberFormatException for null or non-numeric text, such as a
            // null link id; text like 123456 parses to 123456L.
            timelineId = Long.parseLong(getArguments().getString(KEY_TIMELINE_ID));
        }
    }

    @Override
    protected View getToolbarView() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_activity_feeds,
                container,
                false);
        // Binding must come first, because the following lines use the bound fields.
        ButterKnife.bind(this, rootView);
        mPageHeader.setText(pageHeader);
        // The timeline must be set up before the refresh listener, which calls
        // mTimelineListAdapter, the adapter that setupTimeline creates.
        setupTimeline();
        setupSwipeRefresh();
        return rootView;
    }

    /**
     * Builds the adapter from the collection id read in onCreate, using the light tweet style with
     * action buttons.
     */
    private void setupTimeline() {
        CollectionTimeline timeline =
                new CollectionTimeline.Builder().id(timelineId).build();
        mTimelineListAdapter = new TweetTimelineListAdapter.Builder(getActivity())
                .setTimeline(timeline)
                .setViewStyle(R.style.tw__TweetLightWithActionsStyle)
                .build();
        mTweetList.setAdapter(mTimelineListAdapter);
    }

    private void setupSwipeRefresh() {
        mSwipeRefreshContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshContainer.setRefreshing(true);
                // Reloads the collection; each callback clears the spinner, so it stops after the
                // reload either succeeds or fails.
                mTimelineListAdapter.refresh(new Callback<TimelineResult<Tweet>>() {
                    @Override
                    public void success(Result<TimelineResult<Tweet>> result) {
                        mSwipeRefreshContainer.setRefreshing(false);
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        mSwipeRefreshContainer.setRefreshing(false);
                        // The call may fail after the user has left the screen.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected List<ThemeConfig> getBackgroundThemeConfigs() {
        return null;
    }

    @Override
    protected List<ThemeConfig> getTextViewThemeConfigs() {
        return null;
    }
}
