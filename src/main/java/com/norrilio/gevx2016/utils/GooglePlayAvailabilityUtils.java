package com.norrilio.gevx2016.utils;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Push registration needs Google Play services on the device.
 */
public class GooglePlayAvailabilityUtils {

    private static final String TAG = GooglePlayAvailabilityUtils.class.getSimpleName();

    /**
     * True when Google Play services are installed and usable; otherwise the reason is logged and
     * no dialog is shown (callers may hold only a receiver's context).
     */
    public static boolean checkPlayServices(Context context) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
        // Any result other than SUCCESS counts as unavailable, including a required update.
        if (resultCode != ConnectionResult.SUCCESS) {
            // getErrorString gives a readable name for the code.
            Log.i(TAG, "Google Play services unavailable: " + apiAvailability.getErrorString(resultCode));
            return false;
        }
        return true;
    }
}
