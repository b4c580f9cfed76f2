/*
 * Runs the real launch path against the stub event server. The splash activity is followed into
 * MainActivity through AppDriver. Server, auth and network state are shared statics, so each test
 * that changes them puts them back in a finally block. The cache tests depend on a first,
 * successful start filling the caches before the failing start runs.
 */
package com.norrilio.gevx2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.norrilio.gevx2016.activity.MainActivity;
import com.norrilio.gevx2016.activity.SplashScreenActivity;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.engine.api.model.EventConfigResponse;
import com.norrilio.gevx2016.engine.api.DefaultAuthConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Credentials;

/** The launcher fetches token, config, featured items and menus, then opens the tabs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashOpensMainWithTheServersTabsInItsColours() {
        AppDriver.startServer();
        // AppDriver.start follows the splash's started activity, so the returned activity is
        // whatever screen the launch settles on.
        Activity main = AppDriver.start(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));

        assertEquals(MainActivity.class, main.getClass());
        for (String title : new String[]{"Home", "Agenda", "Speakers", "Exhibitors", "More"}) {
            // The title is passed as the assertion message, so a failure names the missing tab.
            assertNotNull(title, AppDriver.find(main.getWindow().getDecorView(), title));
        }
        ColorDrawable toolbar = (ColorDrawable) main.findViewById(R.id.toolbar).getBackground();
        // The test name implies this toolbar colour comes from the server's config, not from the
        // app's own resources.
        assertEquals(0xFF1B3A5C, toolbar.getColor());
    }

    @Test
    public void withTheServerGoneALaterStartOpensMainFromTheCache() {
        AppDriver.startServer();
        // This first, successful start fills the caches that the second start must fall back on.
        AppDriver.start(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        // startServer returns the running server, so this stops the same instance the first start
        // used.
        AppDriver.startServer().stop();
        try {
            Activity main = AppDriver.start(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));

            assertEquals(MainActivity.class, main.getClass());
            assertNotNull(AppDriver.find(main.getWindow().getDecorView(), "Agenda"));
        } finally {
            // Restarts the server so later tests find it running, even when the assertions fail.
            AppDriver.startServer();
        }
    }

    @Test
    public void withTheTokenRefusedALaterStartOpensMainFromTheCache() {
        AppDriver.startServer();
        AppDriver.start(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        String client = DefaultAuthConfig.authValue;
        // Swaps in credentials the server refuses, so only the token step fails while the cached
        // data remains.
        DefaultAuthConfig.authValue = Credentials.basic("gevx2016-android", "an-old-secret");
        try {
            Activity main = AppDriver.start(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));

            assertEquals(MainActivity.class, main.getClass());
        } finally {
            // authValue is a static shared by every test, so it must be restored here.
            DefaultAuthConfig.authValue = client;
        }
    }

    @Test
    public void aFirstStartOfflineSaysThatTheInternetIsNeeded() {
        // Stopping the server alone would not test this case. With no active network info, the app
        // sees the device as offline, and this is the first start, with no cache.
        AppDriver.startServer().stop();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        try {
            Activity splash = AppDriver.start(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));

            // The launch stays on the splash screen and shows a dialog instead of opening
            // MainActivity.
            assertEquals(SplashScreenActivity.class, splash.getClass());
            TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals(splash.getString(R.string.no_internet_first_install), message.getText().toString());
        } finally {
            AppDriver.startServer();
        }
    }

    @Test
    public void aConfigWithoutColoursTakesTheAppsOwn() {
        // An empty config response carries no colours.
        ThemeManager.getInstance().updateThemeConfig(new EventConfigResponse());

        int primary = RuntimeEnvironment.getApplication().getResources().getColor(R.color.colorPrimary);
        // With no colour in the config, Primary falls back to the app's own colorPrimary resource.
        assertEquals(primary, ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary));
    }
}
