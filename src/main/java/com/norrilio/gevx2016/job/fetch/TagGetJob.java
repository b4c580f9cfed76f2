/*
 * Fetches one event's tags in a queued job and reports the result on the event bus. onRun blocks
 * on the API call and either posts a success wrapper tagged with the event id or throws a
 * NetworkException carrying the HTTP code. shouldReRunOnThrowable then backs off or cancels, and a
 * cancellation posts a failure wrapper through onCancel.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.events.TagsResponseWrapper;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.Tag;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class TagGetJob extends BaseJob {

    private static final String GROUP = "TagGetJob";

    @Inject
    transient ApiService mApiService;

    @Inject
    transient Bus mEventBus;

    private String eventId;

    public TagGetJob(String eventId) {
        // Priority 1, grouped under GROUP so tag jobs run one at a time, needs network, and is
        // persisted; of its own fields only eventId is kept through persistence.
        super(new Params(1).groupBy(GROUP).requireNetwork().persist());

        this.eventId = eventId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Call<List<Tag>> feed = mApiService.requestTags(eventId);
        Response<List<Tag>> response = feed.execute();
        if (!response.isSuccess()) {
            throw new NetworkException(response.code());
        }
        List<Tag> apiResult = response.body();
        TagsResponseWrapper tagsResponseWrapper = new TagsResponseWrapper(apiResult, ResponseStatus.SUCCESS);
        tagsResponseWrapper.setEventId(eventId);
        mEventBus.post(tagsResponseWrapper);
    }

    @Override
    protected void onCancel() {
        // This failure wrapper carries no list and no event id.
        TagsResponseWrapper tagsResponseWrapper = new TagsResponseWrapper(null, ResponseStatus.FAIL);
        mEventBus.post(tagsResponseWrapper);
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            // The delay starts at the 1000 ms base and grows with runCount.
            return RetryConstraint.createExponentialBackoff(runCount, 1000L);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 1;
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        // Fills the transient service and bus, which are not kept when the job is persisted and
        // must be set before onRun or onCancel uses them.
        appComponent.inject(this);
    }
}
