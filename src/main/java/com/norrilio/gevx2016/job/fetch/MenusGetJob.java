/*
 * Requests an event's menus in the background job queue and reports on the event bus: a successful
 * run posts the list with SUCCESS, and a job the queue cancels posts null with FAIL. The service
 * and bus are transient, so inject must fill them before onRun, including after the persisted job
 * is reloaded.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.events.MenusResponseWrapper;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.MenusResponse;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches the menus of an event and posts them as a MenusResponseWrapper.
 */
public class MenusGetJob extends BaseJob {

    private static final String GROUP = "MenusGetJob";

    @Inject
    transient ApiService mApiService;
    @Inject
    transient Bus mEventBus;

    private String eventId;

    public MenusGetJob(final String eventId) {
        // Priority 1, run one at a time with other jobs of this group, held until a network is
        // available, and written to storage so it survives a restart.
        super(new Params(1).groupBy(GROUP).requireNetwork().persist());
        this.eventId = eventId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Call<ArrayList<MenusResponse>> feed = mApiService.requestMenus(eventId);
        Response<ArrayList<MenusResponse>> feedResponse = feed.execute();
        if (!feedResponse.isSuccess()) {
            // A non-2xx reply ends the run with its status code, which reaches
            // shouldReRunOnThrowable.
            throw new NetworkException(feedResponse.code());
        }
        ArrayList<MenusResponse> result = feedResponse.body();
        mEventBus.post(new MenusResponseWrapper(result, ResponseStatus.SUCCESS));
    }

    @Override
    protected void onCancel() {
        // Subscribers must check the status before reading the list, which is null here.
        mEventBus.post(new MenusResponseWrapper(null, ResponseStatus.FAIL));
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
