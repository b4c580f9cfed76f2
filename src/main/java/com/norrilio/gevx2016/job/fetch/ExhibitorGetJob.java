/*
 * Downloads the companies for one event and publishes them on the event bus. The list is wrapped
 * first in a CompaniesResponseWrapper carrying the status and then in an
 * ExhibitorsResponseWrapper, which is the type subscribers receive. HTTP failures throw
 * NetworkException and go through shouldReRunOnThrowable. When the job is cancelled, onCancel
 * posts the same double wrapper with an empty list and status FAIL. The job is persisted and
 * grouped, so it waits for network, survives restarts and never runs alongside another
 * ExhibitorGetJob.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.CompaniesResponseWrapper;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.ExhibitorsResponseWrapper;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class ExhibitorGetJob extends BaseJob {

    @Inject
    transient Bus mEventBus;
    @Inject
    transient ApiService mApiService;

    private static final String GROUP = "ExhibitorGetJob";
    private String eventId;


    public ExhibitorGetJob(final String eventId) {
        super(new Params(1).groupBy(GROUP).requireNetwork().persist());
        this.eventId = eventId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Call<List<Company>> feed = mApiService.requestCompanies(eventId);
        Response<List<Company>> feedResponse = feed.execute();
        if(!feedResponse.isSuccess()){
            throw new NetworkException(feedResponse.code());
        }
        List<Company> result = feedResponse.body();
        // The status is set on the inner wrapper; the outer one only carries it.
        CompaniesResponseWrapper responseWrapper = new CompaniesResponseWrapper(result);
        responseWrapper.setResponseStatus(ResponseStatus.SUCCESS);
        mEventBus.post(new ExhibitorsResponseWrapper(responseWrapper));
    }

    @Override
    protected void onCancel() {
        // Uses an empty list instead of null, so subscribers can iterate the FAIL result without a
        // null check.
        CompaniesResponseWrapper responseWrapper = new CompaniesResponseWrapper(new ArrayList<Company>());
        responseWrapper.setResponseStatus(ResponseStatus.FAIL);
        mEventBus.post(new ExhibitorsResponseWrapper(responseWrapper));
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
