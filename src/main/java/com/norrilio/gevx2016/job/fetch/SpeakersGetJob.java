/*
 * A persistent queue job that needs the network: it loads one event's speakers through the API
 * service, saves them with PrefsWrapper, then posts them on the Otto bus with SUCCESS status. Its
 * three collaborators are transient, so they are not stored with the persisted job, and
 * inject(AppComponent) must refill them before onRun uses them. A non-success HTTP code becomes a
 * NetworkException. shouldReRunOnThrowable then either backs off and retries or cancels, and a
 * cancel posts a FAIL wrapper with a null list.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.common.PrefsWrapper;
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
 * Fetches the speakers of an event, keeps them in preferences for offline use and posts them as a
 * SpeakersResponseWrapper.
 */
public class SpeakersGetJob extends BaseJob {

    /**
     * Jobs that share a group id run one at a time, so two speaker fetches never overlap.
     */
    private static final String GROUP = "SpeakersGetJob";

    @Inject
    transient ApiService mApiService;
    @Inject
    transient Bus mEventBus;
    @Inject
    transient PrefsWrapper mPrefsWrapper;

    /**
     * Not transient, so a job restored from storage still knows which event to fetch.
     */
    private String eventId;

    public SpeakersGetJob(final String eventId) {
        // Priority 1. requireNetwork holds the job until a connection exists, and persist keeps it
        // across process restarts.
        super(new Params(1).groupBy(GROUP).requireNetwork().persist());
        this.eventId = eventId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Call<List<Speaker>> feed = mApiService.requestSpeakers(eventId);
        // execute() blocks the queue's worker thread; an IOException leaves onRun and is handed to
        // shouldReRunOnThrowable.
        Response<List<Speaker>> feedResponse = feed.execute();
        if (!feedResponse.isSuccess()) {
            throw new NetworkException(feedResponse.code());
        }
        List<Speaker> result = feedResponse.body();
        // The list is saved before the event is posted, so a subscriber that reads preferences
        // while handling the event sees the new list.
        mPrefsWrapper.saveSpeakerList(result);
        mEventBus.post(new SpeakersResponseWrapper(result, ResponseStatus.SUCCESS));
    }

    @Override
    protected void onCancel() {
        mEventBus.post(new SpeakersResponseWrapper(null, ResponseStatus.FAIL));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // shouldRetry belongs to BaseJob; when it says no, the job is cancelled at once and
        // onCancel posts the failure.
        return shouldRetry(throwable) ?
                RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // Retry limit for the queue; once it is reached, the queue cancels the job and onCancel
        // runs.
        return 1;
    }

    @Override
    public void inject(AppComponent appComponent) {
        // Base-class injection first, then this class's own fields through the component.
        super.inject(appComponent);
        appComponent.inject(this);
    }
}
