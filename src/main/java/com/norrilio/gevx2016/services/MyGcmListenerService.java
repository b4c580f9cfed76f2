package com.norrilio.gevx2016.services;

import android.os.Bundle;
import android.util.Log;

import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.engine.ActigageNotificationHelper;
import com.norrilio.gevx2016.model.LinkItem;
import com.norrilio.gevx2016.notification.NotificationItem;
import com.norrilio.gevx2016.notification.NotificationRepository;
import com.norrilio.gevx2016.notification.NotificationTimeUtil;
import com.norrilio.gevx2016.notification.NotificationTransformer;
import com.google.android.gms.gcm.GcmListenerService;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.Date;

import javax.inject.Inject;

/**
 * Receives push messages (PubNub's pn_gcm data: "message" and an optional "link" holding a
 * LinkItem as JSON). Each one from our sender is stored as a notification and, while no screen of
 * the app is in front, shown as a system notification that opens its link.
 */
public class MyGcmListenerService extends GcmListenerService {

    private static final String TAG = "MyGcmListenerService";

    @Inject
    NotificationRepository mNotificationRepository;

    @Override
    public void onCreate() {
        super.onCreate();
        ((ActigageApplication) getApplication()).getAppComponent().inject(this);
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        String message = data.getString("message");
        String linkJson = data.getString("link");
        // Without a message there is nothing to store or show, so a link arriving alone is
        // dropped.
        if (message == null) {
            return;
        }
        // An absent link gives a null LinkItem, which is passed on as it is.
        LinkItem linkItem = linkJson != null ? new Gson().fromJson(linkJson, LinkItem.class) : null;

        // Stamped with the time of arrival.
        NotificationItem notificationItem = NotificationTransformer.transform(this, new Date(), from, message, linkItem);
        // The transformer leaves the id null for a message from another sender.
        if (notificationItem.id == null) {
            Log.d(TAG, "Ignoring message from " + from);
            return;
        }
        // The repository keeps PubNub's 17-digit times, so the millisecond time is scaled up.
        notificationItem.timestamp = NotificationTimeUtil.adjustTo17DigitsTime(notificationItem.timestamp);
        mNotificationRepository.addNotifications(Collections.singletonList(notificationItem), true);

        if (!ActigageApplication.isActivityVisible()) {
            // Equal ids give the same notification number. The raw link JSON is passed along so a
            // tap can open it.
            new ActigageNotificationHelper(this, message).notify(notificationItem.id.hashCode(), linkJson);
        }
    }
}
