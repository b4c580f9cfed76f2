/*
 * Sends one avatar image for a user as a persisted, network-bound job and reports the outcome on
 * the event bus. inject() must run before onRun(), because the bus and API service are transient
 * and the component fills them. The user id, file path and login travel with the persisted job. A
 * rejected answer that carries an error list ends the job after posting those errors. Any other
 * failure goes through the retry decision, and onCancel posts a FAIL wrapper when the queue gives
 * up.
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

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Uploads an image file as the logged-in user's avatar and posts the updated profile (with the new
 * avatar URL) as a UserResponseWrapper of type TYPE_AVATAR; a rejected upload posts the server's
 * errors as an ErrorResponseWrapper instead.
 */
public class AvatarPostJob extends BaseJob {

    private static final String GROUP = "AvatarPostJob";

    @Inject
    transient Bus mEventBus;
    @Inject
    transient ApiService mApiService;

    private String userId;
    private String filePath;
    private AuthResponse authResponse;

    public AvatarPostJob(final String userId, final String filePath, final AuthResponse authResponse) {
        // Jobs that share this group name run one after another, so two avatar uploads are not
        // sent at once. persist() keeps the job across restarts, which is why only the
        // non-transient fields below travel with it.
        super(new Params(1).groupBy(GROUP).requireNetwork().persist());
        this.userId = userId;
        this.filePath = filePath;
        this.authResponse = authResponse;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Without a login there is no user token the server would accept, so nothing is sent.
        if (authResponse == null) {
            // Returning here ends the run normally, so no retry decision is made and this is the
            // only FAIL posted for the missing login.
            mEventBus.post(new UserResponseWrapper(null, UserResponseWrapper.TYPE_AVATAR, ResponseStatus.FAIL));
            return;
        }
        // Only a .png ending, in any case, is sent as image/png. For example, photo.PNG becomes
        // image/png, while photo.jpg or any other ending is labelled image/jpeg.
        String mediaType = filePath.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
        RequestBody avatar = RequestBody.create(MediaType.parse(mediaType), new File(filePath));
        Call<User> feed = mApiService.postAvatar(userId, avatar);
        Response<User> feedResponse = feed.execute();
        if (!feedResponse.isSuccess()) {
            // A 4xx answer with an error list has already been posted, so the job ends without a
            // SUCCESS post and without a retry. A 4xx answer without one reaches the throw below
            // and is refused a retry.
            if (postFieldErrors(feedResponse, mEventBus)) {
                return;
            }
            throw new NetworkException(feedResponse.code());
        }
        mEventBus.post(new UserResponseWrapper(feedResponse.body(), UserResponseWrapper.TYPE_AVATAR, ResponseStatus.SUCCESS));
    }

    @Override
    protected void onCancel() {
        mEventBus.post(new UserResponseWrapper(null, UserResponseWrapper.TYPE_AVATAR, ResponseStatus.FAIL));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // A 5xx code or an I/O failure is retried with backoff from a 1000 ms base, which BaseJob
        // sleeps on the job thread. A 4xx code cancels.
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
