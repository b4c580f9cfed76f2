/*
 * Fetches one event's company categories in a persisted, network-bound job and posts the list on
 * the bus. When the queue gives up, onCancel posts a FAIL wrapper instead. inject() fills the
 * transient service and bus before onRun().
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.CompanyCategory;
import com.norrilio.gevx2016.model.CompanyCategoryResponseWrapper;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches the company categories of an event and posts them as a
 * CompanyCategoryResponseWrapper.
 */
public class CompanyCategoriesGetJob extends BaseJob {

    private static final String GROUP = "CompanyCategoriesGetJob";

    @Inject
    transient ApiService mApiService;
    @Inject
    transient Bus mEventBus;

    private String eventId;

    public CompanyCategoriesGetJob(final String eventId) {
        super(new Params(1).groupBy(GROUP).requireNetwork().persist());
        this.eventId = eventId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Call<List<CompanyCategory>> feed = mApiService.requestCompanyCategories(eventId);
        Response<List<CompanyCategory>> feedResponse = feed.execute();
        if (!feedResponse.isSuccess()) {
            // Unlike the avatar upload, a 4xx answer is not checked for an error list. Every
            // non-2xx code becomes a NetworkException and only the code decides the retry: for
            // example, 503 is retried and 404 is not.
            throw new NetworkException(feedResponse.code());
        }
        // The body is posted as it arrives, even when it is null.
        List<CompanyCategory> result = feedResponse.body();
        mEventBus.post(new CompanyCategoryResponseWrapper(result, ResponseStatus.SUCCESS));
    }

    @Override
    protected void onCancel() {
        mEventBus.post(new CompanyCategoryResponseWrapper(null, ResponseStatus.FAIL));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // This is the retry decision that BaseJob turns into the queue's boolean form. The backoff
        // base is 1000 ms, and the delay is slept on the job thread before the rerun.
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
