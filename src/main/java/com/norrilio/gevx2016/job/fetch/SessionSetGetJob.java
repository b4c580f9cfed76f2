/*
 * Runs a persisted, network-gated request for an event's session sets and reports on the Otto bus
 * on success and on failure. onRun executes the Retrofit call synchronously on the queue's worker
 * thread. A failed HTTP status becomes a NetworkException, which the queue routes through
 * shouldReRunOnThrowable and, once it gives up, through onCancel. Both posts carry requestId, so a
 * subscriber can ignore answers to requests it did not make.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.events.SessionsSetResponseWrapper;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.sessionset.entity.SessionSet;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches the session sets of an event and posts them as a SessionsSetResponseWrapper tagged with
 * the caller's request id.
 */
public class SessionSetGetJob extends BaseJob {

    /**
     * Every SessionSetGetJob shares this group, so the queue never runs two of them at the same
     * time.
     */
    private static final String GROUP = "SessionSetGetJob";

    @Inject
    transient ApiService mApiService;
    @Inject
    transient Bus mEventBus;

    private String eventId;
    /**
     * Echoed back unchanged in both the success and the failure wrapper; the job uses it for
     * nothing else.
     */
    private String requestId;

    public SessionSetGetJob(final String eventId, final String requestId) {
        // Priority 1, run one at a time within its group, held until a network is available, and
        // persisted so it survives an app restart.
        super(new Params(1).groupBy(GROUP).requireNetwork().persist());
        this.eventId = eventId;
        this.requestId = requestId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Call<List<SessionSet>> feed = mApiService.requestSessionSets(eventId);
        Response<List<SessionSet>> feedResponse = feed.execute();
        if (!feedResponse.isSuccess()) {
            throw new NetworkException(feedResponse.code());
        }
        // Body of a successful response, posted as is; Retrofit returns null here for a 2xx reply
        // with no content.
        List<SessionSet> result = feedResponse.body();
        mEventBus.post(new SessionsSetResponseWrapper(result, requestId, ResponseStatus.SUCCESS));
    }

    @Override
    protected void onCancel() {
        mEventBus.post(new SessionsSetResponseWrapper(null, requestId, ResponseStatus.FAIL));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // shouldRetry from BaseJob picks the branch; CANCEL stops any further run and leads to
        // onCancel.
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
