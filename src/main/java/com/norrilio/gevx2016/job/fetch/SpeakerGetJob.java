/*
 * Retrieves a single speaker by id in a persisted job that waits for network. It reports on the
 * Otto bus with SUCCESS and the speaker, or, after cancellation, with FAIL and null. The posted
 * wrapper carries no request or speaker id, so every SpeakerResponseWrapper subscriber receives
 * every result. HTTP failures go through a NetworkException to the same retry policy the other
 * fetch jobs use.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.events.SpeakerResponseWrapper;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.Speaker;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches one speaker and posts it as a SpeakerResponseWrapper.
 */
public class SpeakerGetJob extends BaseJob {

    private static final String GROUP = "SpeakerGetJob";

    @Inject
    transient ApiService mApiService;
    @Inject
    transient Bus mEventBus;

    /**
     * The only argument to requestSpeaker; the id is not echoed in the posted wrapper.
     */
    private String speakerId;

    public SpeakerGetJob(final String speakerId) {
        super(new Params(1).groupBy(GROUP).requireNetwork().persist());
        this.speakerId = speakerId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Call<Speaker> feed = mApiService.requestSpeaker(speakerId);
        // Blocking call; an IOException from it propagates out of onRun to shouldReRunOnThrowable,
        // just like the NetworkException below.
        Response<Speaker> feedResponse = feed.execute();
        if (!feedResponse.isSuccess()) {
            throw new NetworkException(feedResponse.code());
        }
        Speaker result = feedResponse.body();
        mEventBus.post(new SpeakerResponseWrapper(result, ResponseStatus.SUCCESS));
    }

    @Override
    protected void onCancel() {
        mEventBus.post(new SpeakerResponseWrapper(null, ResponseStatus.FAIL));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Backoff starts at 1000 ms and doubles with each run, for example 4000 ms when runCount
        // is 3.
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
