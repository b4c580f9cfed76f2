/*
 * Writes formatted debug and error messages under one fixed tag to Android's log. It also exposes
 * the same methods as a job queue CustomLogger, with debug output always on.
 */
package com.norrilio.gevx2016.utils;

import android.util.Log;

import com.path.android.jobqueue.log.CustomLogger;

public class ActigageLog {
    private static final String TAG = "[DEMO]";
    private static final CustomLogger instance = new CustomLogger() {
        @Override
        public boolean isDebugEnabled() {
            return true;
        }

        @Override
        public void d(String text, Object... args) {
            ActigageLog.d(text, args);
        }

        @Override
        public void e(Throwable t, String text, Object... args) {
            ActigageLog.e(t, text, args);
        }

        @Override
        public void e(String text, Object... args) {
            // The message-only error variant is routed to d, so it appears at debug level.
            ActigageLog.d(text, args);
        }
    };

    public static void d(String msg, Object... args) {
        // String.format applies args to msg, so a literal percent sign in msg must be written as
        // %%.
        Log.d(TAG, String.format(msg, args));
    }

    public static void e(Throwable t, String msg, Object... args) {
        Log.e(TAG, String.format(msg, args), t);
    }

    public static CustomLogger getJobLogger() {
        return instance;
    }
}
