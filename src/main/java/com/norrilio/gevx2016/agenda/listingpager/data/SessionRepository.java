/*
 * Contract between agenda screens and the session data layer, covering the listing, single-session
 * detail, speakers, calendar links and bookmarks. Results come back through the nested callback
 * interfaces; in SessionItemsRepositoryImpl some calls are answered at once from a cache and again
 * after a network load, so a callback can fire more than once per call.
 */
package com.norrilio.gevx2016.agenda.listingpager.data;

import com.norrilio.gevx2016.engine.api.model.BookmarkResponse;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.model.SpeakerWithGroup;

import java.util.List;

public interface SessionRepository {

    /**
     * dirtyRead true asks for the cached listing, which may be null; false asks for a fresh load.
     */
    void getSessionItems(boolean dirtyRead, LoadSessionItemsCallback callback);

    interface LoadSessionItemsCallback {
        void onSessionItemsLoaded(List<Session> sessionList);

    }

    /**
     * Pairs with getEventFromCalendar, which returns what was stored for the same resourceId.
     */
    void addEventToCalendar(String resourceId, long calendarEventId);

    BookmarkResponse getEventFromCalendar(String resourceId);

    interface LoadedAgendaCallback {
        void onAgendaLoaded(Session session);
    }

    void getAgenda(String sessionId, boolean forceUpdate, LoadedAgendaCallback loadedAgendaCallback);

    void getSpeakerWithGroupItems(List<String> groupIds, String sessionId, String sessionEventId, boolean forceUpdate, LoadedSpeakerWithGroupItemsCallback loadedSpeakerWithGroupItemsCallback);

    interface LoadedSpeakerWithGroupItemsCallback {
        void onSpeakerWithGroupItemsLoaded(List<SpeakerWithGroup> speakerWithGroupList, String sessionId);
    }

    /**
     * A bookmark change ends in one of these: onAdded or onDeleted when the server confirms,
     * onFailed otherwise.
     */
    interface ChangedBookmarkStatusCallback {
        void onAdded();

        void onDeleted();

        void onFailed();
    }

    void changeBookmarkStatus(String eventId, String resourceId, String resourceName, boolean isBookmark, ChangedBookmarkStatusCallback changedBookmarkStatusCallback);

    /**
     * onDoneAttempts fires once every pending session was tried, and only when sessions are stored.
     */
    void syncBookmarkedSessions(DoneSyncAttemptsCallback doneSyncAttemptsCallback);

    interface DoneSyncAttemptsCallback {
        void onDoneAttempts();
    }

    /**
     * Replaces local bookmark state with the server's list for eventId; onUpdated is reported even
     * when that list is empty.
     */
    void updateSessionBookmarks(String eventId, UpdateBookmarksResponseCallback updateBookmarksResponseCallback);

    interface UpdateBookmarksResponseCallback {
        void onUpdated();

        void onFailed();

    }

    /**
     * Unmarks the stored listing sessions locally without any server call.
     */
    void clearSessionBookmarks();
}
