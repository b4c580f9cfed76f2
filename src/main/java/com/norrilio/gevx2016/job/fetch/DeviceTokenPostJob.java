/*
 * Registers this device for push messages: onRun fetches a GCM token from the Instance ID service
 * for the given sender id, then posts it with the event id and the fixed gateway "gcm" to the
 * server. A successful reply is posted on the event bus as a SUCCESS wrapper. An HTTP failure
 * becomes a NetworkException, which shouldReRunOnThrowable either retries with backoff or cancels,
 * and onCancel then posts a FAIL wrapper with no token. The job is persisted, so its injected
 * transient fields are restored through inject.
 */
package com.norrilio.gevx2016.job.fetch;

import android.util.Log;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.DeviceToken;
import com.norrilio.gevx2016.model.DeviceTokenResponseWrapper;
import com.google.android.gms.iid.InstanceID;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class DeviceTokenPostJob extends BaseJob {

    @Inject
    transient Bus mEventBus;
    @Inject
    transient ApiService mApiService;

    private static final String GROUP = "DeviceTokenPostJob";
    private String eventId;
    private String  gcmSenderId;
    private String gateway;


    public DeviceTokenPostJob(final String eventId, final String gcmSenderId) {
        // Priority 1. Jobs sharing the group run one at a time, wait for connectivity, and are
        // saved so they survive an app restart.
        super(new Params(1).groupBy(GROUP).requireNetwork().persist());
        gateway = "gcm";
        this.eventId = eventId;
        this.gcmSenderId = gcmSenderId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        InstanceID instanceID = InstanceID.getInstance(getApplicationContext());
        // This is a blocking call, which is why it runs here on the job thread rather than when
        // the job is built.
        String token = instanceID.getToken(gcmSenderId,
                "GCM", null);


        Call<DeviceToken> feed = mApiService.postDeviceToken(eventId,token,gateway);
        Response<DeviceToken> feedResponse = feed.execute();
        if(!feedResponse.isSuccess()){
            Log.d("DeviceToken", "onRun: FAILED: code: "+feedResponse.code());
            // Thrown so the queue's retry logic handles HTTP errors the same way as I/O errors
            // from execute().
            throw new NetworkException(feedResponse.code());
        }

        DeviceToken result = feedResponse.body();
        mEventBus.post(new DeviceTokenResponseWrapper(result, ResponseStatus.SUCCESS));
        Log.d("DeviceToken", "onRun: SUCCESS: code: "+feedResponse.code());
    }



    @Override
    protected void onCancel() {
        mEventBus.post(new DeviceTokenResponseWrapper(null, ResponseStatus.FAIL));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return shouldRetry(throwable) ?
                RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 1;
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }
}
