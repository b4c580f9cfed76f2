/*
 * Drives the app from its splash screen to the social feed and checks the listed tweets, a pull to
 * refresh, a failing pull on a collection the server lacks, and a pull cut short by removing the
 * fragment. AppDriver starts the stub server and the activities, waits on conditions and finds
 * views by their text. pull stands in for the swipe gesture by calling the layout's refresh
 * listener directly.
 */
package com.norrilio.gevx2016.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.norrilio.gevx2016.AppDriver;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.SplashScreenActivity;
import com.norrilio.gevx2016.fragment.ActivityFeedsFragment;
import com.norrilio.gevx2016.model.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The More tab's "Social Feed" lists the Twitter collection's tweets from the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    @Test
    public void socialFeedListsTheCollectionsTweets() throws Exception {
        AppDriver.startServer();
        // Each AppDriver.click returns an activity, and main is reassigned to the one returned
        // after both clicks.
        Activity main = AppDriver.start(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        main = AppDriver.click(AppDriver.click(main, "More"), "Social Feed");

        final ListView tweets = (ListView) main.findViewById(R.id.tweet_list);
        // The adapter fills only after the server answers, so a non-empty count is awaited before
        // the exact total is checked.
        AppDriver.waitFor(() -> tweets.getAdapter().getCount() > 0);
        assertEquals(5, tweets.getAdapter().getCount());
        assertNotNull(AppDriver.find(main.getWindow().getDecorView(), "That is a wrap for #GEVX2016. Thank you all!"));
        assertNotNull(AppDriver.find(main.getWindow().getDecorView(), "GEVX @gevx2016"));

        // pulling to refresh reloads and stops the spinner
        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh_container);
        pull(swipe);
        AppDriver.waitFor(() -> !swipe.isRefreshing());
        // Still 5 after reloading, not 10, so the refresh replaces the rows instead of appending a
        // second copy.
        assertEquals(5, tweets.getAdapter().getCount());

        // a collection the server does not have: the pull fails with the fragment's message
        MenuItem lost = new Gson().fromJson("{name:'Lost',link:{id:'42',resourceName:'twittercollection'}}", MenuItem.class);
        ActivityFeedsFragment feed = ActivityFeedsFragment.newInstance(lost);
        ((FragmentActivity) main).getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commit();
        ((FragmentActivity) main).getSupportFragmentManager().executePendingTransactions();
        // executePendingTransactions ran the add at once, so feed.getView() is not null here.
        final SwipeRefreshLayout lostSwipe = (SwipeRefreshLayout) feed.getView().findViewById(R.id.swipe_refresh_container);
        pull(lostSwipe);
        AppDriver.waitFor(() -> !lostSwipe.isRefreshing());
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        // The failed pull leaves this fragment's own list at 0 rows, apart from the first feed's
        // 5.
        assertEquals(0, ((ListView) feed.getView().findViewById(R.id.tweet_list)).getAdapter().getCount());

        // the user leaves before the pull fails: no message, no crash
        pull(lostSwipe);
        ((FragmentActivity) main).getSupportFragmentManager().beginTransaction().remove(feed).commit();
        ((FragmentActivity) main).getSupportFragmentManager().executePendingTransactions();
        // Passes only if the failure still clears the refreshing flag after the fragment has been
        // removed.
        AppDriver.waitFor(() -> !lostSwipe.isRefreshing());
    }

    /** What the layout does at the end of a pull: tells its refresh listener. */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        // mListener is a private field of SwipeRefreshLayout, and getDeclaredField throws
        // NoSuchFieldException if the support library has no such field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Calling the listener skips the layout's own gesture handling, so this holds only if the
        // listener itself turns the spinner on.
        assertTrue(swipe.isRefreshing());
    }
}
