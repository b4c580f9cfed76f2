/*
 * Sends a screen view hit and a ScreenView event to an analytics Tracker. A call whose label
 * matches the last one sent, ignoring case, is skipped.
 */
package com.norrilio.gevx2016.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsTrackerUtil {

    /**
     * Label of the last reported screen, shared by all callers.
     */
    private static String sEventLabel;

    public static void sendScreenViewReport(@NonNull Tracker tracker, @NonNull String eventAction, @Nullable String eventLabel) {

        // A null label is stored as null, so the next call always reports.
        if (sEventLabel == null || !sEventLabel.equalsIgnoreCase(eventLabel)) {
            sEventLabel = eventLabel;

            if (eventAction != null) {
                // Drops class-name words from the action. For example, "SpeakerListingFragment"
                // loses "Fragment" and then "Listing", and is reported as "Speaker". "ViewPager"
                // is removed before "Pager", so it goes as a whole.
                eventAction = eventAction.replace("Activity", "");
                eventAction = eventAction.replace("Fragment", "");
                eventAction = eventAction.replace("Listing", "");
                eventAction = eventAction.replace("ViewPager", "");
                eventAction = eventAction.replace("Pager", "");
            }

            Log.d("AnalyticsTracker", "sendScreenViewReport() called with:" + "\n tracker instantiated?  = [" + (tracker != null) + "], " + "eventAction = [" + eventAction + "]," + " eventLabel = [" + eventLabel + "]");

            if (tracker != null) {
                tracker.setScreenName(eventAction);
                tracker.send(new HitBuilders.ScreenViewBuilder().build());

                tracker.send(new HitBuilders.EventBuilder()
                        .setAction(eventAction)
                        .setCategory("ScreenView")
                        .setLabel(eventLabel)
                        .build());
            }
        }
    }
}
