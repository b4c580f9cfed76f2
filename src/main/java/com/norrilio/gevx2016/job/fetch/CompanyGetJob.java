/*
 * Fetches a single company by id in a persisted, network-bound job and posts it on the bus. When
 * the queue gives up, onCancel posts a FAIL wrapper with no company.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.CompanyResponseWrapper;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches one company and posts it as a CompanyResponseWrapper.
 */
public class CompanyGetJob extends BaseJob {

    private static final String GROUP = "CompanyGetJob";

    @Inject
    transient ApiService mApiService;
    @Inject
    transient Bus mEventBus;

    private String companyId;

    public CompanyGetJob(final String companyId) {
        // All company fetches share one group, so requests for different companies also run one
        // after another, and each posts its own wrapper.
        super(new Params(1).groupBy(GROUP).requireNetwork().persist());
        this.companyId = companyId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Call<Company> feed = mApiService.requestCompany(companyId);
        Response<Company> feedResponse = feed.execute();
        if (!feedResponse.isSuccess()) {
            // Any non-2xx code, for example 404 or 500, becomes a NetworkException. A 404 cancels
            // the job and a 500 is retried.
            throw new NetworkException(feedResponse.code());
        }
        Company result = feedResponse.body();
        mEventBus.post(new CompanyResponseWrapper(result, ResponseStatus.SUCCESS));
    }

    @Override
    protected void onCancel() {
        mEventBus.post(new CompanyResponseWrapper(null, ResponseStatus.FAIL));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return shouldRetry(throwable) ?
                RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // BaseJob passes this limit as maxRunCount. This job's retry decision ignores that
        // argument and relies on the queue to hold the run count to the limit.
        return 1;
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }
}
