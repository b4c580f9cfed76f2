/*
 * Adds and removes session events in the device calendar through the CalendarContract provider.
 * Adding and removing both require read and write calendar permission; without them, the caller
 * gets a flag from PrefsWrapper through onPermissionNeeded. Adding queries the calendars, inserts
 * the event into the first one, attaches a reminder and reports the new event id. Removing deletes
 * by the id held in a BookmarkResponse. requestCalendarEventIntent instead opens the calendar
 * app's insert screen.
 */
package com.norrilio.gevx2016.utils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v4.app.ActivityCompat;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.engine.api.model.BookmarkResponse;
import com.norrilio.gevx2016.model.Session;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class CalendarHelper {

    /**
     * Filled by addCalendarEvent from the calendar query; it stays null until a query returns at
     * least one row.
     */
    private int[] calIds;

    /**
     * Only the start time is filled in; the user completes and saves the event in the calendar
     * app's editor.
     */
    public static void requestCalendarEventIntent(Context context, Session session) {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setData(CalendarContract.Events.CONTENT_URI);
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, session.startTime.getTime());
        context.startActivity(intent);
    }

    public void addCalendarEvent(Context context, Session session, CalendarAddCallback calendarCallback) {

        // The permission request runs when either permission is missing; only with both does it
        // go on to the query.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {

            // Passes the stored preference value on unchanged, for the caller to decide how to ask
            // for permission.
            calendarCallback.onPermissionNeeded(PrefsWrapper.getInstance().shouldAskForPermissionInternalHandling());

        } else {

            // Only the id and account name columns are read, at cursor indexes 0 and 1.
            String[] projection =
                    new String[]{
                            CalendarContract.Calendars._ID,
                            CalendarContract.Calendars.ACCOUNT_NAME
                    };

            ContentResolver cr = context.getContentResolver();
            Cursor calCursor = cr.query(Uri.parse("content://com.android.calendar/calendars"), projection, null, null, null);

            // With no rows, moveToFirst is false and calIds keeps its earlier value.
            if (calCursor.moveToFirst()) {
                //fetch list of calendars
                String[] calNames = new String[calCursor.getCount()];
                calIds = new int[calCursor.getCount()];

                // Each pass reads the current row and then advances, so row i fills calIds[i];
                // three calendars fill indexes 0, 1 and 2.
                for (int i = 0; i < calNames.length; i++) {

                    calIds[i] = calCursor.getInt(0);
                    calNames[i] = calCursor.getString(1);
                    calCursor.moveToNext();
                }
            }
            calCursor.close();

            // With no calendar found there is nowhere to insert, so the caller gets onFail.
            if (calIds == null || calIds.length == 0) {
                calendarCallback.onFail();
                return;
            }

            ContentValues values = new ContentValues();
            // The event time zone is the device default, taken from a new GregorianCalendar.
            Calendar calendar = new GregorianCalendar();

            TimeZone timeZone = calendar.getTimeZone();


            // Start and end are the session's local dates, as epoch milliseconds.
            values.put(CalendarContract.Events.DTSTART, session.getLocalStartDate().getTime());
            values.put(CalendarContract.Events.DTEND, session.getLocalEndDate().getTime());
            values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.getID());
            // The title reads as the app name, a colon and a space, then the session title.
            values.put(CalendarContract.Events.TITLE, String.format("%s: %s", context.getString(R.string.app_name), session.title));
            // The event goes to the first calendar the query returned.
            values.put(CalendarContract.Events.CALENDAR_ID, calIds[0]);

            Uri event = cr.insert(CalendarContract.Events.CONTENT_URI, values);


            // get the event ID that is the last element in the Uri
            String calendarEventId = event.getLastPathSegment();

            // The reminder is inserted before onAdded, so the caller hears back only after both
            // inserts.
            addReminders(context, calendarEventId);
            calendarCallback.onAdded(calendarEventId);

        }
    }

    /**
     * Adds one alert 15 minutes before the event, and returns without inserting when write
     * permission is missing.
     */
    private void addReminders(Context context, String calendarEventId) {

        ContentValues reminders = new ContentValues();
        reminders.put(CalendarContract.Reminders.EVENT_ID, calendarEventId);
        reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        reminders.put(CalendarContract.Reminders.MINUTES, 15);

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminders);
    }

    public void removeCalendarEvent(Context context, BookmarkResponse bookmarkResponse, CalendarDeleteCallback calendarCallback) {


        // The same both-permissions check as in addCalendarEvent applies here.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {

            calendarCallback.onPermissionNeeded(PrefsWrapper.getInstance().shouldAskForPermissionInternalHandling());
        } else {
            ContentResolver cr = context.getContentResolver();

            // The stored event id is appended to the events URI, so only that one event row is
            // targeted.
            Uri deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, bookmarkResponse.getCalendarEventId());
            int rows = cr.delete(deleteUri, null, null);

            // Zero deleted rows, as when the event was already removed, is reported as onFail.
            if (rows > 0) {
                calendarCallback.onDeleted();
            } else {
                calendarCallback.onFail();
            }
        }

    }

    /**
     * Results of addCalendarEvent; onAdded receives the new event's id as text.
     */
    public interface CalendarAddCallback {
        void onAdded(String calendarEventId);

        void onFail();

        void alreadyExists();

        void onPermissionNeeded(boolean shouldAsk);
    }

    public interface CalendarDeleteCallback {
        void onDeleted();

        void onFail();

        void onPermissionNeeded(boolean shouldAsk);
    }
}
