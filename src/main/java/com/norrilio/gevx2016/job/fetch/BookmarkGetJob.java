/*
 * Builds the list of bookmarked sessions for an event from two sequential requests, bookmarks
 * first and then all sessions, joined on the session id. The result goes out on the bus tagged
 * with requestId, so the subscriber that asked can pick out its own answer. onCancel posts a FAIL
 * with the same tag when the queue gives up. inject() must run before onRun() to fill the
 * transient service and bus.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.engine.api.model.BookmarkResponse;
import com.norrilio.gevx2016.events.SessionsResponseWrapper;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.Session;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches the user's bookmarks and the event's sessions, and posts the bookmarked sessions, marked
 * with their bookmark ids, as a SessionsResponseWrapper tagged with the caller's request id.
 */
public class BookmarkGetJob extends BaseJob {

    private static final String GROUP = "BookmarkGetJob";

    @Inject
    transient ApiService mApiService;
    @Inject
    transient Bus mEventBus;

    private String eventId;
    private String requestId;

    public BookmarkGetJob(final String eventId, final String requestId) {
        super(new Params(1).groupBy(GROUP).requireNetwork().persist());
        this.eventId = eventId;
        this.requestId = requestId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Call<List<BookmarkResponse>> bookmarksFeed = mApiService.requestBookmarkedSessions(eventId);
        Response<List<BookmarkResponse>> bookmarksResponse = bookmarksFeed.execute();
        if (!bookmarksResponse.isSuccess()) {
            // A failed bookmark request stops the job before the sessions are requested. Its HTTP
            // code then decides, through NetworkException, whether a retry follows.
            throw new NetworkException(bookmarksResponse.code());
        }
        Call<List<Session>> sessionsFeed = mApiService.requestAgendas(eventId);
        Response<List<Session>> sessionsResponse = sessionsFeed.execute();
        if (!sessionsResponse.isSuccess()) {
            throw new NetworkException(sessionsResponse.code());
        }

        // Bookmark ids by the id of the session they bookmark.
        Map<String, String> bookmarkIds = new HashMap<>();
        // If two bookmarks name the same session, the id of the later one wins.
        for (BookmarkResponse bookmark : bookmarksResponse.body()) {
            bookmarkIds.put(bookmark.getResourceId(), bookmark.getId());
        }
        List<Session> bookmarkedSessions = new ArrayList<>();
        // Sessions keep the server's order, and sessions without a bookmark are dropped. For
        // example, bookmarks {s2 to b7} and sessions s1, s2, s3 give one entry: s2 with bookmarkId
        // b7, marked as bookmarked and synced. With no bookmarks, an empty list is still posted as
        // SUCCESS.
        for (Session session : sessionsResponse.body()) {
            if (bookmarkIds.containsKey(session.id)) {
                // The session objects from the response are changed in place, and those same
                // objects are posted.
                session.bookmarkId = bookmarkIds.get(session.id);
                session.bookmarked = true;
                session.bookmarkSynced = true;
                bookmarkedSessions.add(session);
            }
        }
        mEventBus.post(new SessionsResponseWrapper(bookmarkedSessions, requestId, ResponseStatus.SUCCESS));
    }

    @Override
    protected void onCancel() {
        mEventBus.post(new SessionsResponseWrapper(null, requestId, ResponseStatus.FAIL));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // A 5xx code or an I/O failure retries with backoff from a 1000 ms base, slept by BaseJob
        // on the job thread. A 4xx code cancels.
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
