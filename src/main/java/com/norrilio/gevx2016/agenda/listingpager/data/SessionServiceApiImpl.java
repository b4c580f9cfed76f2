/*
 * Retrofit-backed network layer: listing, single-session and bookmark calls are enqueued on
 * ApiService, and each response is turned into the matching repository callback, while speaker
 * groups are requested through WebApiController. Fields are filled by the AppComponent in the
 * constructor. Listing and session requests report only successful responses; each bookmark
 * request reports either success or failure, so the repository can persist the result either way.
 */
package com.norrilio.gevx2016.agenda.listingpager.data;

import android.util.Log;

import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.engine.api.model.BookmarkRequest;
import com.norrilio.gevx2016.engine.api.model.BookmarkResponse;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.model.SpeakerWithGroup;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SessionServiceApiImpl implements SessionServiceApi {
    @Inject
    WebApiController mWebApiController;
    @Inject
    ApiService mApiService;
    @Inject
    Bus mBus;
    private static final String TAG = "SessionServiceApiImpl";

    private SpeakerWithGroupItemsCallback<List<SpeakerWithGroup>> mSpeakerWithGroupItemsCallback;

    /**
     * Injection runs here, so the fields are ready before any request; the repository's later
     * inject call fills them again from the component it is given.
     */
    public SessionServiceApiImpl(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void getFilteredSessionItems(boolean directFromCache, String eventId, final SessionItemServiceCallback<List<Session>> callback) {

        // enqueue returns at once; the Retrofit callback runs when the HTTP call finishes.
        mApiService.requestAgendas(eventId).enqueue(new Callback<List<Session>>() {
            @Override
            public void onResponse(Call<List<Session>> call, Response<List<Session>> response) {
                // isSuccess is true for HTTP 2xx codes; the body is handed on as is, so a 2xx with
                // no body reaches the caller as null.
                if (response != null && response.isSuccess()) {
                    List<Session> sessions = response.body();
                    callback.onLoaded(sessions);
                }
            }

            @Override
            public void onFailure(Call<List<Session>> call, Throwable t) {

            }
        });
    }

    @Override
    public void loadAgenda(String sessionId) {

    }

    @Override
    public void getFilteredAgenda(String sessionId, final AgendaCallback<Session> agendaCallback) {
        mApiService.requestAgenda(sessionId).enqueue(new Callback<Session>() {
            @Override
            public void onResponse(Call<Session> call, Response<Session> response) {
                // As with the listing, a null body on a 2xx response is passed on, and the
                // repository then neither stores nor delivers it.
                if (response != null && response.isSuccess()) {
                    agendaCallback.onLoaded(response.body());
                }

            }

            @Override
            public void onFailure(Call<Session> call, Throwable t) {

            }
        });


    }

    /**
     * Hands the request to WebApiController, passing only the session's event id and the session
     * id.
     */
    @Override
    public void getFilteredSpeakerWithGroupItems(List<String> groupIds, String sessionId, String sessionEventId, boolean forceUpdate, SpeakerWithGroupItemsCallback<List<SpeakerWithGroup>> speakerWithGroupItemsCallback) {
        mWebApiController.requestSpeakerWithGroups(sessionEventId, sessionId);
    }

    @Override
    public void requestBookmark(String eventId, BookmarkRequest bookmarkRequest, final BookmarkCallback bookmarkCallback) {
        // A 2xx with a body is the only success, because the repository takes the server's
        // bookmark id from it; a 2xx without a body, any other status or a transport error gives
        // onFailed, which makes the repository keep the sent id and retry later.
        mApiService.addBookmark(eventId, bookmarkRequest).enqueue(new Callback<BookmarkResponse>() {
            @Override
            public void onResponse(Call<BookmarkResponse> call, Response<BookmarkResponse> response) {
                if (response.isSuccess()) {
                    BookmarkResponse bookmarkResponse = response.body();
                    if (bookmarkResponse != null) {
                        Log.i("SessionDetailService", "onResponse1: not null");
                        bookmarkCallback.onSuccess(bookmarkResponse);
                    } else {
                        Log.i("SessionDetailService", "onResponse1: null");
                        bookmarkCallback.onFailed();
                    }
                } else {
                    Log.i("SessionDetailService", "onResponse1: not success");
                    bookmarkCallback.onFailed();
                }

            }

            @Override
            public void onFailure(Call<BookmarkResponse> call, Throwable t) {
                Log.i("SessionDetailService", "onFailure1: " + t.getMessage());
                bookmarkCallback.onFailed();
            }
        });


    }


    @Override
    public void removeBookmark(String bookmarkId, final BookmarkCallback bookmarkCallback) {
        mApiService.deleteBookmark(bookmarkId).enqueue(new Callback<BookmarkResponse>() {
            @Override
            public void onResponse(Call<BookmarkResponse> call, Response<BookmarkResponse> response) {
                // A successful delete counts as success even with an empty body, since the
                // bookmark is gone either way.
                if (response.isSuccess()) {
                    BookmarkResponse bookmarkResponse = response.body();
                    if (bookmarkResponse != null) {
                        Log.i("SessionDetailService", "onResponse2: not null");
                    }
                    bookmarkCallback.onSuccess(bookmarkResponse);
                } else {
                    // A non-2xx status, like a transport error below, gives onFailed, which leaves
                    // the bookmark id stored for a later retry.
                    Log.i("SessionDetailService", "onResponse2: not success");
                    bookmarkCallback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<BookmarkResponse> call, Throwable t) {
                Log.i("SessionDetailService", "onFailure2: " + t.getMessage());
                bookmarkCallback.onFailed();
            }
        });
    }

    @Override
    public void requestBookmarks(String eventId, final BookmarksCallback<List<BookmarkResponse>> bookmarksCallback) {
        // A 2xx body goes through unchecked and may be null; a non-2xx status or a transport error
        // gives onFailed, so only failures skip onUpdated in the repository.
        mApiService.requestBookmarkedSessions(eventId).enqueue(new Callback<List<BookmarkResponse>>() {
            @Override
            public void onResponse(Call<List<BookmarkResponse>> call, Response<List<BookmarkResponse>> response) {
                if (response.isSuccess()) {
                    bookmarksCallback.onSuccess(response.body());

                } else {
                    bookmarksCallback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<List<BookmarkResponse>> call, Throwable t) {
                bookmarksCallback.onFailed();
            }
        });
    }

    @Override
    public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }
}
