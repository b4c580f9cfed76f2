/*
 * Builds a high-priority, auto-cancelling notification from a message, or from a Pubnub payload's
 * message, and posts it when notify is called. The constructor fills a shared builder with icon,
 * sound and big-text style and gets the notification manager. notify then attaches a PendingIntent
 * that opens MainActivity, optionally with link-item JSON, sets the title and posts the
 * notification. The context is held weakly, so if it is collected before notify runs, nothing is
 * posted.
 */
package com.norrilio.gevx2016.engine;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.MainActivity;
import com.norrilio.gevx2016.pubnub.model.PubnubMessageResponse;

import java.lang.ref.WeakReference;

public class ActigageNotificationHelper {
    /**
     * Shared between the constructor and notify; notify adds the content intent and title to it
     * before building.
     */
    NotificationCompat.Builder mBuilder;
    NotificationManagerCompat mNotifyMgr;

    /**
     * Held weakly so the helper does not keep the context alive; notify returns silently once it
     * is gone.
     */
    WeakReference<Context> mContextWeakReference;

    public ActigageNotificationHelper(Context context, String message) {
        mContextWeakReference = new WeakReference<>(context);
        mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.ic_announcement_white_48dp)
                        .setAutoCancel(true)
                        .setContentText(message)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mBuilder.setVibrate(new long[0]);
        }

        // Passing the builder to the style constructor attaches the style to it, so the expanded
        // view shows the full message under the app name.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(mBuilder);
        bigTextStyle.bigText(message).setBigContentTitle(context.getString(R.string.app_name));

        mNotifyMgr = NotificationManagerCompat.from(context);
    }

    public ActigageNotificationHelper(Context context, PubnubMessageResponse payload) {
        // Reads the message through getPnGcm().getData(); a null anywhere along that chain throws
        // before the helper is built.
        this(context, payload.getPnGcm().getData().getMessage());
    }

    public void notify(int notificationId, @Nullable String linkItemJson) {

        Context context = mContextWeakReference.get();
        if (context != null) {
            Intent notificationIntent = new Intent(context, MainActivity.class);
            // FLAG_NO_CREATE returns null when no PendingIntent matches this request code and
            // intent; Intent matching ignores extras. For example, after notify(7, json) a second
            // notify(7, ...) finds the existing one and posts nothing.
            PendingIntent existingIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_NO_CREATE);
            if (existingIntent == null) {
                Intent resultIntent = new Intent(context, MainActivity.class);

                if (linkItemJson != null)
                    resultIntent.putExtra(MainActivity.KEY_LINK_ITEM, linkItemJson);
                // The notification id is the request code, so each notification keeps its own
                // PendingIntent and link-item extra.
                PendingIntent resultPendingIntent = PendingIntent.getActivity(context, notificationId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.setContentIntent(resultPendingIntent);

                setNotificationTitle(linkItemJson, context);

                // Posting under notificationId makes the manager treat it as that notification's
                // identity.
                mNotifyMgr.notify(notificationId, mBuilder.build());
            }
        }
    }

    private void setNotificationTitle(@Nullable String linkItemJson, Context context) {
        mBuilder.setContentTitle(context.getString(R.string.app_name));
    }
}
