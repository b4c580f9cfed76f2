/*
 * Sends a user's edited profile through a blocking API call in the job queue and reports on the
 * bus with TYPE_PROFILE. onRun posts FAIL and returns when there is no login, returns once
 * postFieldErrors has handled a rejected edit, throws on other non-2xx replies so the retry path
 * decides, and on success posts the server's reply body with SUCCESS. A job the queue cancels also
 * posts FAIL.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.AuthResponse;
import com.norrilio.gevx2016.model.User;
import com.norrilio.gevx2016.model.UserResponseWrapper;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends the edited profile of the logged-in user and posts the stored profile as a
 * UserResponseWrapper of type TYPE_PROFILE; a rejected edit posts the server's field errors as an
 * ErrorResponseWrapper instead.
 */
public class ProfilePostJob extends BaseJob {

    private static final String GROUP = "ProfilePostJob";

    @Inject
    transient Bus mEventBus;
    @Inject
    transient ApiService mApiService;

    private String userId;
    private User user;
    /**
     * authResponse is only checked for null in onRun; the request itself sends userId and user.
     * All three are saved with the persisted job.
     */
    private AuthResponse authResponse;

    public ProfilePostJob(final String userId, final User user, final AuthResponse authResponse) {
        super(new Params(1).groupBy(GROUP).requireNetwork().persist());
        this.userId = userId;
        this.user = user;
        this.authResponse = authResponse;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Without a login there is no user token the server would accept, so nothing is sent.
        if (authResponse == null) {
            mEventBus.post(new UserResponseWrapper(null, UserResponseWrapper.TYPE_PROFILE, ResponseStatus.FAIL));
            // Returning normally ends the job as done, so this case is neither retried nor passed
            // to onCancel.
            return;
        }
        Call<User> feed = mApiService.postProfile(userId, user);
        Response<User> feedResponse = feed.execute();
        if (!feedResponse.isSuccess()) {
            // When postFieldErrors returns true the job ends here as done; otherwise the status
            // code is thrown for shouldReRunOnThrowable.
            if (postFieldErrors(feedResponse, mEventBus)) {
                return;
            }
            throw new NetworkException(feedResponse.code());
        }
        // Posts the server's returned profile, not the local user object that was sent.
        mEventBus.post(new UserResponseWrapper(feedResponse.body(), UserResponseWrapper.TYPE_PROFILE, ResponseStatus.SUCCESS));
    }

    @Override
    protected void onCancel() {
        mEventBus.post(new UserResponseWrapper(null, UserResponseWrapper.TYPE_PROFILE, ResponseStatus.FAIL));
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
