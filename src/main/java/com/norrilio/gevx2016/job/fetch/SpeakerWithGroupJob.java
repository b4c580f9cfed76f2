/*
 * Pulls the speakers of a session, each paired with its group, and posts them on the Otto bus with
 * the session id. The wrapper has no status field: a list means success, and the null list posted
 * from onCancel means the job gave up. HTTP errors are raised as a NetworkException, so
 * shouldReRunOnThrowable decides between a rerun with a backoff starting at 1000 ms and
 * cancellation.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.events.SpeakerWithGroupWrapper;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.model.SpeakerWithGroup;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches the speakers of one session, each with the group it appears in, and posts them with the
 * session id as a SpeakerWithGroupWrapper; a failure posts a null list.
 */
public class SpeakerWithGroupJob extends BaseJob {

    private static final String GROUP = "SpeakerWithGroupJob";

    @Inject
    transient ApiService mApiService;
    @Inject
    transient Bus mEventBus;

    private String eventId;
    /**
     * Tags both posts so a subscriber can match the results to the session it asked about.
     */
    private String sessionId;

    public SpeakerWithGroupJob(final String eventId, final String sessionId) {
        super(new Params(1).groupBy(GROUP).requireNetwork().persist());
        this.eventId = eventId;
        this.sessionId = sessionId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Call<List<SpeakerWithGroup>> feed = mApiService.requestSpeakersWithGroups(eventId, sessionId);
        Response<List<SpeakerWithGroup>> feedResponse = feed.execute();
        if (!feedResponse.isSuccess()) {
            throw new NetworkException(feedResponse.code());
        }
        List<SpeakerWithGroup> result = feedResponse.body();
        // Posted straight after the call; the job keeps nothing locally.
        mEventBus.post(new SpeakerWithGroupWrapper(result, sessionId));
    }

    @Override
    protected void onCancel() {
        // The null list is the only failure signal this wrapper type carries.
        mEventBus.post(new SpeakerWithGroupWrapper(null, sessionId));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return shouldRetry(throwable) ?
                RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // Once the run count reaches this limit, the queue cancels the job and onCancel posts the
        // null list.
        return 1;
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }
}
