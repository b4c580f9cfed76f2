/*
 * Fetches a user's profile by id through a blocking API call inside the job queue and posts the
 * result on the bus with TYPE_GET, which keeps it apart from the TYPE_PROFILE posts of
 * ProfilePostJob on the same wrapper type. A cancelled job posts a null user with FAIL.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.User;
import com.norrilio.gevx2016.model.UserResponseWrapper;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches the profile of the logged-in user and posts it as a UserResponseWrapper of type
 * TYPE_GET.
 */
public class ProfileGetJob extends BaseJob {

    private static final String GROUP = "ProfileGetJob";

    @Inject
    transient ApiService mApiService;
    @Inject
    transient Bus mEventBus;

    /**
     * Saved with the persisted job; the only request state it needs.
     */
    private String userId;

    public ProfileGetJob(final String userId) {
        super(new Params(1).groupBy(GROUP).requireNetwork().persist());
        this.userId = userId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Call<User> feed = mApiService.getProfile(userId);
        // Blocks the job's worker thread; an IOException from the call leaves onRun and goes to
        // shouldReRunOnThrowable.
        Response<User> feedResponse = feed.execute();
        if (!feedResponse.isSuccess()) {
            throw new NetworkException(feedResponse.code());
        }
        User result = feedResponse.body();
        mEventBus.post(new UserResponseWrapper(result, UserResponseWrapper.TYPE_GET, ResponseStatus.SUCCESS));
    }

    @Override
    protected void onCancel() {
        mEventBus.post(new UserResponseWrapper(null, UserResponseWrapper.TYPE_GET, ResponseStatus.FAIL));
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
        // BaseJob's inject runs first, then the component fills this job's own transient fields,
        // which onRun needs non-null.
        super.inject(appComponent);
        appComponent.inject(this);
    }
}
