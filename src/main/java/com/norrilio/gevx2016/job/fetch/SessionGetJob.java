/*
 * Fetches a single session by id with a blocking call in the job queue, posts it on the bus as a
 * one-element list with the session id as request id, and then calls the optional listener with
 * it. A job the queue cancels posts a FAIL wrapper with a null list and the same id; the listener
 * is not called in that case.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.events.SessionsResponseWrapper;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.model.interfaces.SessionReceivedListener;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import java.util.Collections;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches one session and hands it to the listener, if one was given, and posts it as a
 * one-session SessionsResponseWrapper whose request id is the session id.
 */
public class SessionGetJob extends BaseJob {

    private static final String GROUP = "SessionGetJob";

    @Inject
    transient ApiService mApiService;
    @Inject
    transient Bus mEventBus;

    private String sessionId;
    /**
     * A listener cannot be stored, so a job with a listener is kept in memory only.
     */
    private transient SessionReceivedListener sessionReceivedListener;

    public SessionGetJob(final String sessionId) {
        this(sessionId, null);
    }

    public SessionGetJob(final String sessionId, final SessionReceivedListener listener) {
        // A null listener selects the persisted Params; any listener drops persist(), leaving
        // priority, group and network requirement the same.
        super(listener == null ? new Params(1).groupBy(GROUP).requireNetwork().persist()
                : new Params(1).groupBy(GROUP).requireNetwork());
        this.sessionId = sessionId;
        sessionReceivedListener = listener;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Call<Session> feed = mApiService.requestAgenda(sessionId);
        Response<Session> feedResponse = feed.execute();
        if (!feedResponse.isSuccess()) {
            throw new NetworkException(feedResponse.code());
        }
        Session result = feedResponse.body();
        // The bus post comes before the listener call, and singletonList gives subscribers a
        // fixed-size, unmodifiable list.
        mEventBus.post(new SessionsResponseWrapper(Collections.singletonList(result), sessionId, ResponseStatus.SUCCESS));
        if (sessionReceivedListener != null) {
            // Runs on the queue's worker thread, not the main thread, so a listener that touches
            // views must switch threads itself.
            sessionReceivedListener.onSessionReceived(result);
        }
    }

    @Override
    protected void onCancel() {
        mEventBus.post(new SessionsResponseWrapper(null, sessionId, ResponseStatus.FAIL));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // A retry waits a backoff that starts at 1000 ms and grows with runCount; any other
        // throwable cancels the job.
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
