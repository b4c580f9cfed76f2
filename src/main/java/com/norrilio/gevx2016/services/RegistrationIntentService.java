package com.norrilio.gevx2016.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.common.PubNubManager;
import com.norrilio.gevx2016.controller.WebApiController;
import com.google.android.gms.iid.InstanceID;
import com.squareup.otto.Bus;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Registers this device for push: the instance ID token goes to the event server (through
 * DeviceTokenPostJob, which posts its result on the bus) and PubNub push is enabled for it on the
 * event's channel.
 */
public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    @Inject
    WebApiController mWebApiController;
    @Inject
    Bus mBus;

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((ActigageApplication) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String eventId = getString(R.string.event_id);
        String senderId = getString(R.string.gcm_sender_id);
        try {
            // The same call the job makes, so both see the same token for this installation.
            String token = InstanceID.getInstance(this).getToken(senderId, "GCM", null);
            mWebApiController.postDeviceToken(eventId, senderId);
            PubNubManager.getInstance().enablePushOnChannel(eventId, token);
        } catch (IOException e) {
            Log.e(TAG, "Failed to get the instance ID token", e);
        }
    }
}
