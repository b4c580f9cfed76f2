/*
 * Fetches one session's groups in a job that waits for network and is persisted, then reports the
 * outcome on the Otto bus whether the fetch succeeds or fails. A non-2xx reply is thrown as a
 * NetworkException, so the queue's retry hooks (shouldReRunOnThrowable, getRetryLimit) choose
 * between a backoff rerun and cancellation. Cancellation ends in onCancel posting FAIL. Every
 * wrapper carries the session id, so a subscriber can pick out its own answer. inject fills the
 * service and bus before onRun or onCancel use them.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.events.GroupsResponseWrapper;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.Group;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches the groups (speaker roles) of one session and posts them with the session id as a
 * GroupsResponseWrapper.
 */
public class SessionGroupGetJob extends BaseJob {

    /**
     * Key for groupBy: the queue runs jobs that share a group one after another, so two
     * session-group fetches never overlap.
     */
    private static final String GROUP = "SessionGroupGetJob";

    /**
     * Transient because persist() stores the job by Java serialization; the reference is filled
     * again by inject after a restore, before onRun.
     */
    @Inject
    transient ApiService mApiService;
    @Inject
    transient Bus mEventBus;

    private String eventId;
    private String sessionId;

    public SessionGroupGetJob(final String eventId, final String sessionId) {
        super(new Params(1).groupBy(GROUP).requireNetwork().persist());
        this.eventId = eventId;
        this.sessionId = sessionId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Call<List<Group>> feed = mApiService.requestSessionGroups(eventId, sessionId);
        Response<List<Group>> feedResponse = feed.execute();
        // Retrofit's isSuccess is false for any non-2xx status; throwing hands the HTTP code to
        // shouldReRunOnThrowable instead of posting a result.
        if (!feedResponse.isSuccess()) {
            throw new NetworkException(feedResponse.code());
        }
        List<Group> result = feedResponse.body();
        mEventBus.post(new GroupsResponseWrapper(result, sessionId, ResponseStatus.SUCCESS));
    }

    @Override
    protected void onCancel() {
        // The null list with FAIL still carries the session id, so the subscriber waiting for that
        // session hears back on failure too.
        mEventBus.post(new GroupsResponseWrapper(null, sessionId, ResponseStatus.FAIL));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Backoff grows from 1000 ms with the run count, for example 1000 ms after the first run
        // and 2000 ms after the second.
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
