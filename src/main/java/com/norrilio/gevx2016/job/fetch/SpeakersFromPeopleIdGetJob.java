/*
 * Requests speaker records for a list of ids in one call. It posts them on the Otto bus with
 * SUCCESS, or posts FAIL with null once the job is cancelled. Like the other fetch jobs, it is
 * persisted, grouped so two such jobs never run together, and waits for network. Non-2xx responses
 * become a NetworkException for the shared retry decision.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.events.SpeakersResponseWrapper;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.Speaker;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches the speakers with the given ids (the people of a session) and posts them as a
 * SpeakersResponseWrapper.
 */
public class SpeakersFromPeopleIdGetJob extends BaseJob {

    private static final String GROUP = "SpeakersFromPeopleIdGetJob";

    @Inject
    transient ApiService mApiService;
    @Inject
    transient Bus mEventBus;

    /**
     * Sent as a whole to requestSpeakersByIds; because the job is persisted, the list is stored
     * with it and must be serializable.
     */
    private List<String> speakerIds;
    private String sessionId;

    public SpeakersFromPeopleIdGetJob(final List<String> speakerIds, final String sessionId) {
        super(new Params(1).groupBy(GROUP).requireNetwork().persist());
        this.speakerIds = speakerIds;
        this.sessionId = sessionId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Call<List<Speaker>> feed = mApiService.requestSpeakersByIds(speakerIds);
        Response<List<Speaker>> feedResponse = feed.execute();
        if (!feedResponse.isSuccess()) {
            throw new NetworkException(feedResponse.code());
        }
        List<Speaker> result = feedResponse.body();
        // Only the speakers and the status go on the bus, so subscribers receive every such result
        // whichever ids were asked for.
        mEventBus.post(new SpeakersResponseWrapper(result, ResponseStatus.SUCCESS));
    }

    @Override
    protected void onCancel() {
        mEventBus.post(new SpeakersResponseWrapper(null, ResponseStatus.FAIL));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // The delay doubles from 1000 ms with each run: 1000, 2000 and 4000 ms for runs 1 to 3.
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
        // Component injection fills mApiService and mEventBus, which are transient and null after
        // the persisted job is restored.
        appComponent.inject(this);
    }
}
