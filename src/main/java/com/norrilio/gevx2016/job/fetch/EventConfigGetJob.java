/*
 * Fetches the configuration of one event and posts it on the event bus. The server's
 * EventConfigResponse is itself posted with status SUCCESS. On cancellation an empty instance
 * marked FAIL is posted instead, so subscribers always receive the same type. Unlike most sibling
 * jobs it is not persisted, so a pending fetch is lost if the process dies.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.engine.api.model.EventConfigResponse;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class EventConfigGetJob extends BaseJob {

    @Inject
    transient Bus mEventBus;
    @Inject
    transient ApiService mApiService;

    private static final String GROUP = "ConfigJob";
    private String eventId;

    public EventConfigGetJob(final String eventId) {
        super(new Params(1).groupBy(GROUP).requireNetwork());
        this.eventId = eventId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        Call<EventConfigResponse> feed = mApiService.requestEventConfig(eventId);
        Response<EventConfigResponse> feedResponse = feed.execute();

        if(!feedResponse.isSuccess()){
            // Turns a non-2xx reply into an exception so that shouldReRunOnThrowable decides
            // between retry and cancel.
            throw new NetworkException(feedResponse.code());
        }

        EventConfigResponse response = feedResponse.body();
        response.setResponseStatus(ResponseStatus.SUCCESS);
        mEventBus.post(response);

    }

    @Override
    protected void onCancel() {
        // A fresh empty object, because there is no server body to mark on this path.
        EventConfigResponse response = new EventConfigResponse();
        response.setResponseStatus(ResponseStatus.FAIL);
        mEventBus.post(response);
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return shouldRetry(throwable) ?
                RetryConstraint.createExponentialBackoff(runCount, 500) : RetryConstraint.CANCEL;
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
