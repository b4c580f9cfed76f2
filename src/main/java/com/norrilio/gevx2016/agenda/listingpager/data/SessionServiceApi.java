/*
 * Asynchronous network contract used by the session repository: each request returns nothing and
 * reports through a nested callback. inject has to run with the app component before any request
 * so the implementation has its dependencies.
 */
package com.norrilio.gevx2016.agenda.listingpager.data;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.api.model.BookmarkRequest;
import com.norrilio.gevx2016.engine.api.model.BookmarkResponse;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.model.SpeakerWithGroup;

import java.util.List;

public interface SessionServiceApi {

    /**
     * Calls onLoaded with the event's session listing; SessionItemsRepositoryImpl passes its
     * dirtyRead flag here, which is false on that path.
     */
    void getFilteredSessionItems(boolean directFromCache, String eventId, SessionItemServiceCallback<List<Session>> callback);

    interface SessionItemServiceCallback<T> {
        void onLoaded(List<Session> sessionList);
    }

    void getFilteredAgenda(String sessionId, AgendaCallback<Session> agendaCallback);

    interface AgendaCallback<T> {
        void onLoaded(Session session);
    }

    void loadAgenda(String sessionId);

    void getFilteredSpeakerWithGroupItems(List<String> groupIds, String sessionId, String sessionEventId, boolean forceUpdate, SpeakerWithGroupItemsCallback<List<SpeakerWithGroup>> speakerWithGroupItemsCallback);

    interface SpeakerWithGroupItemsCallback<T> {
        void onLoaded(List<SpeakerWithGroup> speakerWithGroupList, String sessionId);
    }

    void requestBookmark(String eventId, BookmarkRequest bookmarkRequest, BookmarkCallback bookmarkCallback);

    /**
     * onSuccess carries the server's bookmark; after removeBookmark it may be null, so callers
     * must not rely on it there.
     */
    interface BookmarkCallback<T> {
        void onSuccess(BookmarkResponse bookmarkResponse);

        void onFailed();
    }

    /**
     * Identifies the bookmark by its id alone; no event id is involved.
     */
    void removeBookmark(String bookmarkId, BookmarkCallback bookmarkCallback);

    /**
     * Delivers every bookmark the server holds for eventId; the list may be null or empty.
     */
    void requestBookmarks(String eventId, BookmarksCallback<List<BookmarkResponse>> bookmarksCallback);

    interface BookmarksCallback<T> {
        void onSuccess(List<BookmarkResponse> bookmarkResponses);

        void onFailed();
    }
    interface BookmarkedItemServiceCallback<T>{
        void onLoaded(List<BookmarkResponse> bookmarkResponses);
    }

    void inject(AppComponent appComponent);
}
