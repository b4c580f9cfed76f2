/*
 * Downloads one content page by id, posts it on the event bus and then writes it to the database;
 * a cancelled job posts a FAIL wrapper instead. The injected fields are transient, since the job
 * is persisted and reloaded by the queue, and the page id is the only request state saved with it.
 */
package com.norrilio.gevx2016.job.fetch;

import android.util.Log;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.DatabaseManager;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.events.PageDetailResponseWrapper;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.PageDetail;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import java.sql.SQLException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches one content page, posts it as a PageDetailResponseWrapper and keeps it in the database
 * for offline use.
 */
public class PageDetailGetJob extends BaseJob {

    private static final String GROUP = "PageDetailGetJob";

    @Inject
    transient ApiService mApiService;
    @Inject
    transient Bus mEventBus;

    private String pageId;

    public PageDetailGetJob(final String pageId) {
        super(new Params(1).groupBy(GROUP).requireNetwork().persist());
        this.pageId = pageId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Call<PageDetail> feed = mApiService.requestPageDetail(pageId);
        Response<PageDetail> feedResponse = feed.execute();
        if (!feedResponse.isSuccess()) {
            throw new NetworkException(feedResponse.code());
        }
        PageDetail result = feedResponse.body();
        // Posting comes before the database write, so subscribers get the page even when storing
        // it fails.
        mEventBus.post(new PageDetailResponseWrapper(result, ResponseStatus.SUCCESS));
        try {
            DatabaseManager.getInstance().createPageDetail(result);
        } catch (SQLException e) {
            Log.e(GROUP, "could not store page " + pageId, e);
        }
    }

    @Override
    protected void onCancel() {
        // The failed page carries the requested id, so the screen showing that page can tell the
        // failure is its own.
        PageDetail pageDetail = new PageDetail();
        pageDetail.id = pageId;
        mEventBus.post(new PageDetailResponseWrapper(pageDetail, ResponseStatus.FAIL));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // shouldRetry decides from the throwable; a retry waits a backoff that starts at 1000 ms
        // and grows with runCount, and anything else cancels the job and so reaches onCancel.
        return shouldRetry(throwable) ?
                RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        // Run limit the queue compares with the job's run count; at 1 a failed first run already
        // reaches it.
        return 1;
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }
}
