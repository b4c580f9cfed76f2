/*
 * Fetches a single map by id and posts it on the event bus as a MapResponseWrapper with status
 * SUCCESS. A non-2xx reply throws NetworkException. shouldReRunOnThrowable then retries with
 * backoff or cancels, and onCancel posts a null map marked FAIL. The job is persisted and
 * network-bound, and its injected bus and API service are transient and restored through inject.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.events.MapResponseWrapper;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.MapResponse;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class MapGetJob extends BaseJob {

    @Inject
    transient Bus mEventBus;
    @Inject
    transient ApiService mApiService;

    /**
     * Uses the same group name as FloorPlanGetJob, so map and floor-plan jobs wait for one another
     * instead of running together.
     */
    private static final String GROUP = "FloorPlanGetJob";
    private String mapId;


    public MapGetJob(final String mapId) {
        super(new Params(1).groupBy(GROUP).requireNetwork().persist());
        this.mapId = mapId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Call<MapResponse> feed = mApiService.requestMap(mapId);
        // execute() blocks the job thread and throws IOException on transport failure, which also
        // goes to shouldReRunOnThrowable.
        Response<MapResponse> feedResponse = feed.execute();
        if(!feedResponse.isSuccess()){
            throw new NetworkException(feedResponse.code());
        }
        MapResponse result = feedResponse.body();
        mEventBus.post(new MapResponseWrapper(result, ResponseStatus.SUCCESS));
    }

    @Override
    protected void onCancel() {
        mEventBus.post(new MapResponseWrapper(null, ResponseStatus.FAIL));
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
