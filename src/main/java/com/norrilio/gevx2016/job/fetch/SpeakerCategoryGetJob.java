/*
 * Downloads an event's speaker categories, writes them to preferences, then broadcasts them on the
 * Otto bus. The write comes before the post, so a subscriber that reacts to the event by reading
 * preferences sees the new list. An HTTP error is thrown as a NetworkException for the queue's
 * retry hooks, and cancellation posts FAIL with a null list. The job is persisted, so its injected
 * references are transient and are filled again by inject.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.DatabaseManager;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.SpeakerCategoriesResponseWrapper;
import com.norrilio.gevx2016.model.SpeakerCategory;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches the speaker categories of an event, keeps them in preferences for offline use and posts
 * them as a SpeakerCategoriesResponseWrapper.
 */
public class SpeakerCategoryGetJob extends BaseJob {

    private static final String GROUP = "SpeakerCategoryGetJob";

    @Inject
    transient ApiService mApiService;
    @Inject
    transient Bus mEventBus;
    @Inject
    transient DatabaseManager mDatabaseManager;
    @Inject
    transient PrefsWrapper mPrefsWrapper;

    /**
     * The only state this job keeps when it is persisted; the injected fields are not stored.
     */
    private String eventId;

    public SpeakerCategoryGetJob(final String eventId) {
        super(new Params(1).groupBy(GROUP).requireNetwork().persist());
        this.eventId = eventId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Call<List<SpeakerCategory>> feed = mApiService.requestSpeakerCategories(eventId);
        Response<List<SpeakerCategory>> feedResponse = feed.execute();
        if (!feedResponse.isSuccess()) {
            throw new NetworkException(feedResponse.code());
        }
        List<SpeakerCategory> result = feedResponse.body();
        // Saving comes before the post so preference readers and bus subscribers agree; if saving
        // throws, nothing is posted and the throwable goes to shouldReRunOnThrowable.
        mPrefsWrapper.saveSpeakerCategories(result);
        mEventBus.post(new SpeakerCategoriesResponseWrapper(result, ResponseStatus.SUCCESS));
    }

    @Override
    protected void onCancel() {
        // The failure wrapper carries only a status, as the success wrapper carries only the list
        // and a status.
        mEventBus.post(new SpeakerCategoriesResponseWrapper(null, ResponseStatus.FAIL));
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
