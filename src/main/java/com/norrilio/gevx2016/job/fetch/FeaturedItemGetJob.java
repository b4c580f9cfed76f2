/*
 * Fetches the featured items of an event and posts them on the event bus as a
 * FeaturedItemsResponseWrapper. A non-2xx reply throws NetworkException, which
 * shouldReRunOnThrowable either retries with exponential backoff or turns into a cancel. onCancel
 * then posts a wrapper with a null list and status FAIL, so subscribers must check the status
 * before reading the items. Being persisted, the job keeps only eventId across restarts and gets
 * its transient bus and API service back through inject.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.events.FeaturedItemsResponseWrapper;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.FeaturedItem;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class FeaturedItemGetJob extends BaseJob {

    @Inject
    transient Bus mEventBus;
    @Inject
    transient ApiService mApiService;

    private static final String GROUP = "FeaturedItemGetJob";
    private String eventId;


    public FeaturedItemGetJob(final String eventId) {
        super(new Params(1).groupBy(GROUP).requireNetwork().persist());
        this.eventId = eventId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Call<List<FeaturedItem>> feed = mApiService.requestFeaturedItems(eventId);
        Response<List<FeaturedItem>> feedResponse = feed.execute();
        if(!feedResponse.isSuccess()){
            throw new NetworkException(feedResponse.code());
        }
        List<FeaturedItem> result = feedResponse.body();
        mEventBus.post(new FeaturedItemsResponseWrapper(result, ResponseStatus.SUCCESS));
    }

    @Override
    protected void onCancel() {
        mEventBus.post(new FeaturedItemsResponseWrapper(null, ResponseStatus.FAIL));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // The delay starts from a 1000 ms base and grows exponentially with runCount.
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
