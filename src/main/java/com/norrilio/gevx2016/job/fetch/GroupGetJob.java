/*
 * Fetches one group by id, posts it on the event bus with status SUCCESS, and then stores it
 * through the DatabaseManager singleton. Non-2xx replies throw NetworkException and are retried or
 * cancelled by shouldReRunOnThrowable, and onCancel posts a null group marked FAIL. The job shares
 * the group name "GroupsGetJob" with GroupsGetJob, so single and batch group fetches run one after
 * another rather than in parallel.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.DatabaseManager;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.events.GroupResponseWrapper;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.Group;
import com.norrilio.gevx2016.model.interfaces.GroupsReceivedListener;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class GroupGetJob extends BaseJob {

    @Inject
    transient Bus mEventBus;
    @Inject
    transient ApiService mApiService;

    private static final String GROUP = "GroupsGetJob";
    private String groupId;
    /**
     * Transient, so it is not saved with the persisted job and is null after the job is reloaded.
     */
    private transient GroupsReceivedListener groupsReceivedListener;

    public GroupGetJob(final String groupId) {
        this(groupId,null);
    }

    public GroupGetJob(final String groupId, GroupsReceivedListener listener) {
        super(new Params(1).groupBy(GROUP).requireNetwork().persist());
        this.groupId = groupId;
        groupsReceivedListener = listener;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Call<Group> feed = mApiService.requestGroup(groupId);
        Response<Group> feedResponse = feed.execute();

        if(!feedResponse.isSuccess()){
            throw new NetworkException(feedResponse.code());
        }

        Group result = feedResponse.body();
        mEventBus.post(new GroupResponseWrapper(result, ResponseStatus.SUCCESS));
        // Runs after the bus post, so subscribers see the group before it is in the database. If
        // the write throws, the event has already gone out and the exception still reaches the
        // retry logic.
        DatabaseManager.getInstance().createGroup(result);
    }

    @Override
    protected void onCancel() {
        mEventBus.post(new GroupResponseWrapper(null, ResponseStatus.FAIL));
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
