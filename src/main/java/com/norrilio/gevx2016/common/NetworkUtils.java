package com.norrilio.gevx2016.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norrilio.gevx2016.ActigageApplication;

public class NetworkUtils {

    /**
     * True when the device has a connected network, read through the application context.
     */
    public static boolean isNetworkAvailable() {
        // ActigageApplication.context must already be set, or this throws NullPointerException.
        ConnectivityManager connectivityManager = (ConnectivityManager) ActigageApplication.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // No active network gives null and counts as offline, as does a network that is still
        // connecting.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
