/*
 * Runs the app from its splash screen against the stub event server to check notifications end to
 * end: the list of missed notifications and what a tap on one does, registration of the device
 * token for push, when a connectivity change starts registration again, and how a pushed message
 * is stored, shown as a system notification and opened. AppDriver supplies the server, activity
 * starts, waiting, view lookup by text and taps, while PrefsWrapper is read directly to see what
 * was stored. The last test builds two system notifications with ActigageNotificationHelper alone,
 * without starting the app.
 */
package com.norrilio.gevx2016.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.gms.iid.InstanceID;
import com.norrilio.gevx2016.AppDriver;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.MainActivity;
import com.norrilio.gevx2016.activity.SplashScreenActivity;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.engine.ActigageNotificationHelper;
import com.norrilio.gevx2016.services.MyGcmListenerService;
import com.norrilio.gevx2016.services.RegistrationIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import stubserver.EventServer;

/** From the app's start: missed notifications, the list, push registration, a pushed message. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * The four notification texts the list shows after startServer, newest first; tapping index 2
     * opens the keynote session.
     */
    private static final String[] NEWEST_FIRST = {
            "Thank you for joining GEVX 2016. See you at the farewell lunch on the terrace!",
            "Lunch is served in Hall A and Hall B: visit the exhibitors.",
            "The opening keynote starts at 09:00 in the Main Hall.",
            "Welcome to GEVX 2016! Badge pickup opens tomorrow at 08:00 in the foyer."};

    /** The linked session's detail banner (the Home tab's featured card shows the title in mixed case). */
    private static final String KEYNOTE_DETAIL_TITLE = "OPENING KEYNOTE: THE NEXT DECADE OF EVENTS";

    @Test
    public void missedNotificationsAreListedNewestFirstAndATapReadsOneAndOpensItsLink() throws Exception {
        AppDriver.startServer();
        final MainActivity main = (MainActivity) AppDriver.start(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        main.onItemClick("notifications"); // the drawer's Notifications row
        final View decor = main.getWindow().getDecorView();
        // The list fills only after the server answers, so the newest text is awaited before any
        // position is measured.
        AppDriver.waitFor(() -> AppDriver.find(decor, NEWEST_FIRST[0]) != null);
        AppDriver.settle(main);

        int top = -1;
        // Each row's top must lie below the previous one, starting from -1, so a reversed order
        // fails here.
        for (String text : new String[]{NEWEST_FIRST[0], NEWEST_FIRST[1]}) { // the others are below
            Rect r = new Rect();
            AppDriver.find(decor, text).getGlobalVisibleRect(r);
            assertTrue(text, r.top > top);
            top = r.top;
        }
        // The toolbar badge is expected visible here, before any notification has been read.
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbar_badge).getVisibility());
        // Scrolling by 200 pixels brings the third row into view so it can be found and tapped.
        main.findViewById(R.id.notification_listing_recyclerview).scrollBy(0, 200);
        AppDriver.settle(main);
        View keynote = AppDriver.find(decor, NEWEST_FIRST[2]);
        View row = (View) keynote.getParent();
        while (row.findViewById(R.id.notification_item_time) == null) row = (View) row.getParent();
        // The time is shown relative to now, ending in "ago".
        assertTrue(((TextView) row.findViewById(R.id.notification_item_time)).getText().toString().endsWith("ago"));

        AppDriver.tap(main, keynote);
        AppDriver.settle(main);
        List<NotificationItem> stored = PrefsWrapper.getInstance().getNotificationItems();
        assertEquals(4, stored.size());
        // After the tap, all four stored items remain and only the tapped one has isRead set; the
        // description is the failure message.
        for (NotificationItem item : stored) {
            assertEquals(item.description, item.description.equals(NEWEST_FIRST[2]), item.isRead);
        }
        // The tap also opened the linked session's detail screen.
        assertNotNull(AppDriver.find(decor, KEYNOTE_DETAIL_TITLE));
    }

    @Test
    public void theDeviceTokenGoesToTheServerAndPushIsEnabledOnTheEventChannel() throws Exception {
        final EventServer server = AppDriver.startServer();
        AppDriver.start(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), started.getComponent().getClassName());
        // Robolectric records the service start without running it, so the service is built and
        // run here with the recorded intent.
        Robolectric.buildService(RegistrationIntentService.class, started).create().startCommand(0, 1);

        // Reads the token for the gcm sender id from InstanceID, to compare with what the server
        // received.
        final String token = InstanceID.getInstance(app).getToken(app.getString(R.string.gcm_sender_id), "GCM", null);
        // Passes once the server's device token list holds the token as a quoted string and that
        // token is subscribed to the event's push channel.
        AppDriver.waitFor(() -> server.getApi().getDeviceTokens().toString().contains("\"" + token + "\"")
                && server.getPushChannels(token).contains("gevx2016"));
    }

    @Test
    public void theMobileNetworkComingBackStartsRegistrationAgainButWifiAloneDoesNot() {
        Application app = RuntimeEnvironment.getApplication();
        // With Robolectric's default network state this broadcast starts registration; idling the
        // main looper delivers it first.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(RegistrationIntentService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The mobile network is now marked disconnected before the same broadcast is sent again.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // getNextStartedService took the earlier start off the queue, so null here means the
        // second broadcast started nothing.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aPushedMessageIsStoredAndNotifiedAndItsTapOpensTheLinkAtAColdStart() throws Exception {
        AppDriver.startServer();
        Activity main = AppDriver.start(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main); // the user leaves the app
        Application app = RuntimeEnvironment.getApplication();
        String text = "The keynote moves to Hall B.";
        Intent message = new Intent(app, MyGcmListenerService.class)
                .putExtra("from", app.getString(R.string.gcm_sender_id))
                .putExtra("message", text)
                .putExtra("link", "{\"id\":\"s-101\",\"resourceName\":\"sessions\"}");
        // The extras mimic a gcm message from the app's own sender id, with a text and a link to
        // session s-101.
        Robolectric.buildService(MyGcmListenerService.class, message).create().startCommand(0, 1);

        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one system notification is expected, carrying the message text.
        AppDriver.waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(text, notification.extras.getString(Notification.EXTRA_TEXT));
        List<NotificationItem> stored = PrefsWrapper.getInstance().getNotificationItems();
        // contains matches an item holding only the id, so this relies on NotificationItem
        // equality comparing ids; the id is the hash of the text.
        assertTrue(stored.contains(itemWithIdOf(text)));
        // A pushed message is stored with a 17-digit timestamp, the same form as history
        // timetokens.
        assertEquals(17, String.valueOf(stored.get(stored.indexOf(itemWithIdOf(text))).timestamp).length());

        // The intent saved in the notification's PendingIntent starts a new MainActivity, as a tap
        // at a cold start would.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        Activity opened = AppDriver.start(MainActivity.class, tapped);
        assertNotNull(AppDriver.find(opened.getWindow().getDecorView(), KEYNOTE_DETAIL_TITLE));
    }

    @Test
    public void twoSystemNotificationsEachOpenTheirOwnLink() {
        Application app = RuntimeEnvironment.getApplication();
        String first = "{\"id\":\"s-101\",\"resourceName\":\"sessions\"}";
        String second = "{\"id\":\"s-102\",\"resourceName\":\"sessions\"}";
        new ActigageNotificationHelper(app, "The keynote moves to Hall B.").notify(1, first);
        new ActigageNotificationHelper(app, "Lunch is served.").notify(2, second);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each notification id keeps its own link under the link-item extra, so the second notify
        // does not overwrite the first one's link.
        assertEquals(first, shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent().getStringExtra("link-item"));
        assertEquals(second, shadowOf(shadowOf(nm).getNotification(2).contentIntent).getSavedIntent().getStringExtra("link-item"));
    }

    /**
     * Builds an item with only the id set, to find a stored item by its hashed id.
     */
    private static NotificationItem itemWithIdOf(String description) {
        NotificationItem item = new NotificationItem();
        item.id = String.valueOf(description.hashCode());
        return item;
    }
}
