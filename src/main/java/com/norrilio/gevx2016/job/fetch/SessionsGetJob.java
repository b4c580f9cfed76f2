/*
 * Loads an event's sessions through requestAgendas inside a persisted job that needs network, and
 * answers on the Otto bus tagged with requestId. A successful run posts SUCCESS with the list. An
 * HTTP error is thrown as a NetworkException so the retry hooks can reschedule or cancel the job,
 * and a cancelled job posts FAIL with no list. inject must fill mApiService and mEventBus before
 * onRun or onCancel touch them.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.events.SessionsResponseWrapper;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.Session;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches the sessions of an event and posts them as a SessionsResponseWrapper tagged with the
 * caller's request id.
 */
public class SessionsGetJob extends BaseJob {

    private static final String GROUP = "SessionsGetJob";

    @Inject
    transient ApiService mApiService;
    @Inject
    transient Bus mEventBus;

    private String eventId;
    /**
     * Lets the caller match the posted wrapper to its own request, since every SessionsGetJob
     * posts the same wrapper type.
     */
    private String requestId;

    public SessionsGetJob(final String eventId, final String requestId) {
        super(new Params(1).groupBy(GROUP).requireNetwork().persist());
        this.eventId = eventId;
        this.requestId = requestId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // execute() blocks until the reply arrives, which is acceptable because the job queue
        // calls onRun on its own worker threads.
        Call<List<Session>> feed = mApiService.requestAgendas(eventId);
        Response<List<Session>> feedResponse = feed.execute();
        if (!feedResponse.isSuccess()) {
            throw new NetworkException(feedResponse.code());
        }
        List<Session> result = feedResponse.body();
        mEventBus.post(new SessionsResponseWrapper(result, requestId, ResponseStatus.SUCCESS));
    }

    @Override
    protected void onCancel() {
        mEventBus.post(new SessionsResponseWrapper(null, requestId, ResponseStatus.FAIL));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return shouldRetry(throwable) ?
                RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // Run limit checked by the queue; when the run count reaches it, the job is cancelled
        // instead of retried, and onCancel posts FAIL.
        return 1;
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }
}
