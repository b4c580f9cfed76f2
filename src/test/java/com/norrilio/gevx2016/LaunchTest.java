package com.norrilio.gevx2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import com.norrilio.gevx2016.activity.MainActivity;
import com.norrilio.gevx2016.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1-3: the launcher fetches token, config, featured items and menus, then opens the tabs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashOpensMainWithTheServersTabsInItsColours() {
        AppDriver.startServer();
        Activity main = AppDriver.start(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));

        assertEquals(MainActivity.class, main.getClass());
        for (String title : new String[]{"Home", "Agenda", "Speakers", "Exhibitors", "More"}) {
            assertNotNull(title, AppDriver.find(main.getWindow().getDecorView(), title));
        }
        ColorDrawable toolbar = (ColorDrawable) main.findViewById(R.id.toolbar).getBackground();
        assertEquals(0xFF1B3A5C, toolbar.getColor());
    }
}
