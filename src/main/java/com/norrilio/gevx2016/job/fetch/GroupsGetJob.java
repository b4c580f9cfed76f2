/*
 * Fetches several groups one request at a time and reports the batch on the event bus as a
 * GroupsResponseWrapper tagged with an optional session id. onRun calls getGroups, then posts
 * SUCCESS and notifies the optional listener when at least one group came back, or posts FAIL when
 * the list is empty. Any single non-2xx reply aborts the whole batch with a NetworkException.
 * shouldReRunOnThrowable then chooses retry or cancel, and onCancel posts a null list marked FAIL.
 * The two constructors are alternatives: one sets only the listener, the other only the session
 * id.
 */
package com.norrilio.gevx2016.job.fetch;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.events.GroupsResponseWrapper;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.Group;
import com.norrilio.gevx2016.model.interfaces.GroupsReceivedListener;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class GroupsGetJob extends BaseJob {

    @Inject
    transient Bus mEventBus;
    @Inject
    transient ApiService mApiService;

    private static final String GROUP = "GroupsGetJob";

    private List<String> groups;
    private GroupsReceivedListener groupsReceivedListener;
    /**
     * Echoed back in every posted wrapper, including FAIL ones, so subscribers can match the reply
     * to their request. It is null when the listener constructor is used.
     */
    private String sessionId;

    public GroupsGetJob(final List<String> groupIds, @Nullable final GroupsReceivedListener listener) {
        super(new Params(1).groupBy(GROUP).requireNetwork().persist());
        groups = groupIds;
        groupsReceivedListener = listener;
    }

    public GroupsGetJob(final List<String> groupIds, final String sessionId) {
        super(new Params(1).groupBy(GROUP).requireNetwork().persist());
        groups = groupIds;
        this.sessionId = sessionId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        List<Group> result = getGroups(groups);

        // A null or empty id list yields an empty result, which takes the FAIL branch here.
        if((result != null) && (!result.isEmpty())){
            mEventBus.post(new GroupsResponseWrapper(result, sessionId,ResponseStatus.SUCCESS));
            // Called on the job's thread, after the bus post.
            if(groupsReceivedListener != null) groupsReceivedListener.onGroupsReceived(result);
        }else{
            mEventBus.post(new GroupsResponseWrapper(result, sessionId,ResponseStatus.FAIL));
        }
    }

    @NonNull
    public List<Group> getGroups(List<String> groupIds) throws IOException, SQLException {
        List<Group> groupsList = new ArrayList();
        if ((groupIds != null) && (!groupIds.isEmpty())) {
            for (String groupId : groupIds) {
                Call<Group> feed = mApiService.requestGroup(groupId);
                Response<Group> feedResponse = feed.execute();

                if (!feedResponse.isSuccess()) {
                    // Discards the groups already fetched in this call; a rerun requests every id
                    // again.
                    throw new NetworkException(feedResponse.code());
                }

                Group group = feedResponse.body();
                groupsList.add(group);
            }
        }
        return groupsList;
    }


    @Override
    protected void onCancel() {
        mEventBus.post(new GroupsResponseWrapper(null, sessionId, ResponseStatus.FAIL));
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
