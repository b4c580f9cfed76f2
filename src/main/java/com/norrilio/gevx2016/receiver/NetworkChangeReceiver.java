/*
 * Broadcast receiver that starts RegistrationIntentService when it is invoked while the mobile
 * network is connected or connecting and GooglePlayAvailabilityUtils reports Play services as
 * usable.
 */
package com.norrilio.gevx2016.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norrilio.gevx2016.services.RegistrationIntentService;
import com.norrilio.gevx2016.utils.GooglePlayAvailabilityUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the mobile network type is queried. getNetworkInfo returns null when the device
        // lacks that network type, and the null check below treats that case as offline.
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean isOnline = (networkInfo != null && networkInfo.isConnectedOrConnecting());

        if(isOnline && GooglePlayAvailabilityUtils.checkPlayServices(context)){

            // Start the registration service.
            Intent registrationIntent = new Intent(context, RegistrationIntentService.class);
            context.startService(registrationIntent);

        }
    }
}
