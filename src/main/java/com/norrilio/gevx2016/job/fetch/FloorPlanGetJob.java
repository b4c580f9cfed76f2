/*
 * Fetches the floor plans of one event and posts them on the event bus in a
 * FloorPlanResponseWrapper with status SUCCESS. Failures follow the shared job pattern: a non-2xx
 * code throws NetworkException, shouldReRunOnThrowable picks a backoff retry or a cancel, and
 * onCancel posts a null list marked FAIL. MapGetJob uses the same group name, so floor-plan and
 * map fetches are queued one at a time with each other.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.engine.api.model.FloorPlanResponseWrapper;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.FloorPlan;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class FloorPlanGetJob extends BaseJob {

    @Inject
    transient Bus mEventBus;
    @Inject
    transient ApiService mApiService;

    private static final String GROUP = "FloorPlanGetJob";
    private String eventId;


    public FloorPlanGetJob(final String eventId) {
        // The job is persisted, so eventId is written with it, while the injected fields are
        // transient and are re-supplied by inject after loading.
        super(new Params(1).groupBy(GROUP).requireNetwork().persist());
        this.eventId = eventId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Call<List<FloorPlan>> feed = mApiService.requestFloorPlan(eventId);
        Response<List<FloorPlan>> feedResponse = feed.execute();
        if(!feedResponse.isSuccess()){
            throw new NetworkException(feedResponse.code());
        }
        List<FloorPlan> result = feedResponse.body();
        mEventBus.post(new FloorPlanResponseWrapper(result, ResponseStatus.SUCCESS));
    }

    @Override
    protected void onCancel() {
        mEventBus.post(new FloorPlanResponseWrapper(null, ResponseStatus.FAIL));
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
