/*
 * Sends login credentials for an event to the server and posts the outcome on the event bus as an
 * AuthResponseWrapper. A 2xx reply posts the parsed AuthResponse as SUCCESS. Any other code posts
 * FAIL with the error body parsed by Gson into an AuthResponse, so subscribers can read the
 * server's error fields. Only exceptions, such as I/O errors from execute or a parse failure,
 * reach shouldReRunOnThrowable, and a cancel posts FAIL with a null response.
 */
package com.norrilio.gevx2016.job.fetch;

import android.util.Log;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.AuthResponse;
import com.norrilio.gevx2016.model.AuthResponseWrapper;
import com.google.gson.Gson;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class LogInPostJob extends BaseJob {

    @Inject
    transient Bus mEventBus;
    @Inject
    transient ApiService mApiService;

    private static final String GROUP = "LogInPostJob";
    private String email;
    private String password;
    private String type;
    private String eventId;


    public LogInPostJob(final String email, final String password, final String type, final String eventId) {
        // Not persisted, so email and password are kept in memory only and never written to disk.
        super(new Params(1).groupBy(GROUP).requireNetwork());
        this.email = email;
        this.password = password;
        this.type = type;
        this.eventId = eventId;

    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        Call<AuthResponse> userCall = mApiService.requestLogin(email,password,type,eventId);
        Response<AuthResponse> feedResponse = userCall.execute();
        // HTTP errors are not thrown here, so a rejected login is reported at once and never
        // retried.
        if(feedResponse.isSuccess()){
            AuthResponse result = feedResponse.body();
            mEventBus.post(new AuthResponseWrapper(result, ResponseStatus.SUCCESS));
        }else{
            // string() reads the error body once; the same text is then both logged and parsed.
            String error = feedResponse.errorBody().string();
            Log.e("Error : ", error);
            // If the body is not valid JSON, Gson throws, and the job goes through the retry or
            // cancel path instead of posting this wrapper.
            AuthResponse errorAuthResp = new Gson().fromJson(error, AuthResponse.class);
            mEventBus.post(new AuthResponseWrapper(errorAuthResp,ResponseStatus.FAIL));
        }


    }

    @Override
    protected void onCancel() {
        mEventBus.post(new AuthResponseWrapper(null, ResponseStatus.FAIL));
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
