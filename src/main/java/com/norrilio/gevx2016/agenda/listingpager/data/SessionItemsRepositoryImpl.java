/*
 * Serves sessions, speaker groups and bookmarks by pairing network calls through SessionServiceApi
 * with two local stores: the listing kept by SessionItemsPersistenceEndpoint and the per-session
 * records kept by SessionsPersistenceServiceImpl. Session results from the network are merged with
 * locally kept bookmark fields before they are persisted and handed to callbacks, so a refresh
 * does not overwrite local bookmark choices. A bookmark change is sent to the server and saved on
 * the stored session either way; after a failure the session stays unsynced with its bookmarkId,
 * and syncBookmarkedSessions resends it. The in-memory listing is loaded from storage at
 * construction and replaced on each network load.
 */
package com.norrilio.gevx2016.agenda.listingpager.data;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.util.Log;

import com.norrilio.gevx2016.agenda.sessiondetail.data.SessionsPersistenceServiceImpl;
import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.api.model.BookmarkRequest;
import com.norrilio.gevx2016.engine.api.model.BookmarkResponse;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.model.SpeakerWithGroup;
import com.norrilio.gevx2016.sessionset.entity.SessionSet;
import com.google.gson.internal.$Gson$Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SessionItemsRepositoryImpl implements SessionRepository {
    private SessionServiceApi mSessionServiceApi;
    /**
     * Event id used for listing loads and for every bookmark add request, including those made
     * from changeBookmarkStatus.
     */
    private String mEventId;
    private String mRequestId;
    /**
     * Finished-retry counter for syncBookmarkedSessions, reset at the start of each sync and
     * compared with the pending count.
     */
    private int mBookmarkSyncAttemptCount;
    private List<SessionSet> mCachedSessionSetItems;
    /**
     * Last speaker list from the network; it is not keyed by session, so it is delivered for
     * whatever sessionId the next call passes.
     */
    private List<SpeakerWithGroup> mCachedSpeakerWithGroups;

    /**
     * Listing returned by dirty reads: set from storage at construction, possibly null, then
     * replaced by each merged network load.
     */
    @VisibleForTesting
    private List<Session> mCacheSessionItems;


    /**
     * Fails at once on a null service and injects it before any call can reach it, then primes the
     * cache so a dirty read right after construction returns the last persisted listing.
     */
    public SessionItemsRepositoryImpl(AppComponent appComponent, String eventId, @NonNull SessionServiceApi sessionServiceApi) {
        this.mEventId = eventId;
        this.mSessionServiceApi = $Gson$Preconditions.checkNotNull(sessionServiceApi);
        this.mSessionServiceApi.inject(appComponent);

        mCacheSessionItems = SessionItemsPersistenceEndpoint.loadPersistedSessionItems();
    }


    /**
     * A dirty read answers synchronously from the in-memory cache; otherwise the callback fires
     * later with the merged list. With SessionServiceApiImpl a failed request produces no callback
     * at all.
     */
    @Override
    public void getSessionItems(final boolean dirtyRead, final LoadSessionItemsCallback callback) {
        if (dirtyRead) {
            callback.onSessionItemsLoaded(mCacheSessionItems);
        } else {
            mSessionServiceApi.getFilteredSessionItems(dirtyRead, mEventId, new SessionServiceApi.SessionItemServiceCallback<List<Session>>() {
                @Override
                public void onLoaded(List<Session> sessionList) {
                    callback.onSessionItemsLoaded(updateBookmarkLocalSessionValues(sessionList));
                }
            });
        }
    }

    /**
     * Copies bookmark fields from the per-session store onto matching network sessions, changing
     * the response objects in place; ids match case-insensitively, and sessions without a stored
     * record keep the server's values. Example: stored "S1" with bookmarked true and bookmarkId
     * "b7", plus response "s1" with bookmarked false, gives "s1" bookmarked true with bookmarkId
     * "b7".
     */
    private List<Session> updateBookmarkLocalSessionValues(List<Session> responseSessions) {
        List<Session> cachedSessions = SessionsPersistenceServiceImpl.loadPersistedSessions();
        if (cachedSessions != null && !cachedSessions.isEmpty()) {
            for (Session cachedSession : cachedSessions) {
                for (Session session : responseSessions) {
                    if (cachedSession.getId().equalsIgnoreCase(session.getId())) {
                        session.bookmarked = cachedSession.bookmarked;
                        session.bookmarkSynced = cachedSession.bookmarkSynced;
                        session.bookmarkId = cachedSession.bookmarkId;
                        Log.i("SessionItemsRepo", "onSessionSetReceived: " + cachedSession.bookmarkId + " " + cachedSession.bookmarked + " " + cachedSession.bookmarkSynced);
                    }
                }
            }
        }
        // Cache and stored listing are replaced even when nothing matched, so later dirty reads
        // and the next construction see this merged list.
        mCacheSessionItems = responseSessions;
        SessionItemsPersistenceEndpoint.persistSessionItems(mCacheSessionItems);
        return mCacheSessionItems;
    }

    /**
     * Stores the calendar event id under resourceId, using a BookmarkResponse as the record;
     * getEventFromCalendar looks it up by the same resourceId.
     */
    @Override
    public void addEventToCalendar(final String resourceId, final long calendarEventId) {
        BookmarkResponse bookmarkResponse = new BookmarkResponse();
        bookmarkResponse.setCalendarEventId(calendarEventId);
        bookmarkResponse.setResourceId(resourceId);
        SessionsPersistenceServiceImpl.persistBookmark(bookmarkResponse);
    }

    @Override
    public BookmarkResponse getEventFromCalendar(String resourceId) {
        return SessionsPersistenceServiceImpl.loadPersistedBookmark(resourceId);
    }

    @Override
    public void getAgenda(final String sessionId, boolean forceUpdate, final LoadedAgendaCallback loadedAgendaCallback) {
        // The cached session is delivered first, so with forceUpdate the callback can fire twice:
        // once from the cache and once from the network. Without forceUpdate it always fires, with
        // null when nothing is stored.
        Session session = SessionsPersistenceServiceImpl.getPersistedSession(sessionId);

        if (session != null || !forceUpdate) {
            loadedAgendaCallback.onAgendaLoaded(session);
        }
        if (forceUpdate) {
            // Bookmark fields are read from storage again when the response arrives, so a bookmark
            // toggled while the request was pending is kept. A null session from the service is
            // neither persisted nor delivered.
            mSessionServiceApi.getFilteredAgenda(sessionId, new SessionServiceApi.AgendaCallback<Session>() {
                @Override
                public void onLoaded(Session session) {

                    Session localSession = SessionsPersistenceServiceImpl.getPersistedSession(sessionId);
                    if (localSession != null && session != null) {
                        session.bookmarked = localSession.bookmarked;
                        session.bookmarkSynced = localSession.bookmarkSynced;
                        session.bookmarkId = localSession.bookmarkId;
                    }
                    if (session != null) {
                        SessionsPersistenceServiceImpl.persistSession(session);
                        loadedAgendaCallback.onAgendaLoaded(session);
                    }
                }
            });


        }

    }

    /**
     * With forceUpdate the callback can fire twice, first from the cache and then from the
     * network; without forceUpdate and with an empty cache it does not fire.
     */
    @Override
    public void getSpeakerWithGroupItems(List<String> groupIds, String sessionId, String sessionEventId, boolean forceUpdate, LoadedSpeakerWithGroupItemsCallback loadedSpeakerWithGroupItemsCallback) {
        if (mCachedSpeakerWithGroups != null) {
            loadedSpeakerWithGroupItemsCallback.onSpeakerWithGroupItemsLoaded(mCachedSpeakerWithGroups, sessionId);
        }
        Log.d("SPEAKER_GROUP", "[REQUEST] getSpeakerWithGroupItems() called with: groupIds = [" + groupIds + "], sessionId = [" + sessionId + "], sessionEventId = [" + sessionEventId + "], forceUpdate = [" + forceUpdate + "], loadedSpeakerWithGroupItemsCallback = [" + loadedSpeakerWithGroupItemsCallback + "]");
        if (forceUpdate) {
            mSessionServiceApi.getFilteredSpeakerWithGroupItems(groupIds, sessionId, sessionEventId, forceUpdate, new SessionServiceApi.SpeakerWithGroupItemsCallback<List<SpeakerWithGroup>>() {
                @Override
                public void onLoaded(List<SpeakerWithGroup> speakerWithGroupList, String sessionId) {
                    mCachedSpeakerWithGroups = speakerWithGroupList;
                    loadedSpeakerWithGroupItemsCallback.onSpeakerWithGroupItemsLoaded(speakerWithGroupList, sessionId);
                    Log.d("SPEAKER_GROUP", "[RESPONSE] getSpeakerWithGroupItems() called with: groupIds = [" + groupIds + "], sessionId = [" + sessionId + "], sessionEventId = [" + sessionEventId + "], forceUpdate = [" + forceUpdate + "], loadedSpeakerWithGroupItemsCallback = [" + loadedSpeakerWithGroupItemsCallback + "]");
                }
            });
        }
    }
    /**
     * Expects a stored session for resourceId, since its bookmarkId is read directly. Sends an add
     * when isBookmark is true and a delete otherwise; every outcome is persisted on that session
     * and reported through the callback, which may be null.
     */
    @Override
    public void changeBookmarkStatus(String eventId, final String resourceId, final String resourceName, final boolean isBookmark, final ChangedBookmarkStatusCallback changedBookmarkStatusCallback) {

        final Session session = SessionsPersistenceServiceImpl.getPersistedSession(resourceId);

        final BookmarkRequest bookmarkRequest = new BookmarkRequest();
        bookmarkRequest.setResourceName("sessions");
        bookmarkRequest.setResourceId(resourceId);

        // Reusing the stored bookmarkId lets a retry or a delete target the same server bookmark;
        // a random UUID is made only when the session has none.
        if (session.bookmarkId != null) {
            bookmarkRequest.setId(session.bookmarkId);
        } else {
            bookmarkRequest.setId(String.valueOf(UUID.randomUUID()));
        }

        // The new state stays in memory only until a callback persists it; nothing is written
        // before the server answers.
        session.bookmarked = isBookmark;

        if (isBookmark) {
            mSessionServiceApi.requestBookmark(mEventId, bookmarkRequest, new SessionServiceApi.BookmarkCallback() {
                @Override
                public void onSuccess(BookmarkResponse bookmarkResponse) {

                    // The server's id replaces the one sent, and bookmarkSynced true takes the
                    // session out of the retry set.
                    session.bookmarkSynced = true;
                    session.bookmarkId = bookmarkResponse.getId();
                    SessionsPersistenceServiceImpl.persistSession(session);
                    if (changedBookmarkStatusCallback != null) {
                        changedBookmarkStatusCallback.onAdded();
                    }
                }

                @Override
                public void onFailed() {
                    // Keeping the sent id and marking the session unsynced puts it in the set
                    // syncBookmarkedSessions retries, which resends an add because bookmarked is
                    // true.
                    session.bookmarkSynced = false;
                    session.bookmarkId = bookmarkRequest.getId();
                    SessionsPersistenceServiceImpl.persistSession(session);
                    if (changedBookmarkStatusCallback != null) {
                        changedBookmarkStatusCallback.onFailed();
                    }
                }
            });
        } else {
            // The delete is addressed by id alone; if the session had no bookmarkId, the fresh
            // UUID from above is what gets sent.
            mSessionServiceApi.removeBookmark(bookmarkRequest.getId(), new SessionServiceApi.BookmarkCallback() {
                @Override
                public void onSuccess(BookmarkResponse bookmarkResponse) {
                    session.bookmarkSynced = true;
                    // Clearing bookmarkId after a confirmed delete removes the session from the
                    // retry set, which only picks sessions holding a bookmarkId.
                    session.bookmarkId = null;
                    SessionsPersistenceServiceImpl.persistSession(session);
                    if (changedBookmarkStatusCallback != null) {
                        changedBookmarkStatusCallback.onDeleted();
                    }
                }

                @Override
                public void onFailed() {
                    // The id is kept so the delete can be retried: a failed delete of "b7" stores
                    // bookmarked false, unsynced, bookmarkId "b7", and the next sync sends
                    // removeBookmark("b7") again.
                    session.bookmarkSynced = false;
                    session.bookmarkId = bookmarkRequest.getId();
                    SessionsPersistenceServiceImpl.persistSession(session);
                    if (changedBookmarkStatusCallback != null) {
                        changedBookmarkStatusCallback.onFailed();
                    }
                }
            });
        }


    }

    /**
     * Retries every session that has a bookmarkId but is not synced. onDoneAttempts fires once the
     * count of finished attempts equals the number of pending sessions, or at once if none are
     * pending. If nothing is persisted, it never fires.
     */
    @Override
    public synchronized void syncBookmarkedSessions(final DoneSyncAttemptsCallback doneSyncAttemptsCallback) {
        mBookmarkSyncAttemptCount = 0;
        List<Session> sessions = SessionsPersistenceServiceImpl.loadPersistedSessions();
        if (sessions != null) {
            final List<Session> unsyncSessions = new ArrayList<>();
            for (Session session : sessions) {
                // A session bookmarked while offline got its id in the failure callback, so it
                // qualifies here.
                if (session.bookmarkId != null && !session.bookmarkSynced) {
                    unsyncSessions.add(session);
                }
            }
            Log.i("SessionRepositoryImpl", "syncBookmarkedSessions: " + unsyncSessions.size());
            if (unsyncSessions.isEmpty()) {
                doneSyncAttemptsCallback.onDoneAttempts();
            }
            for (final Session unsyncSession : unsyncSessions) {
                // Each pending session resends its last intent, an add when bookmarked is true and
                // a delete otherwise. Every outcome adds one to the counter; with three pending
                // sessions the third callback makes the count 3 and fires onDoneAttempts.
                changeBookmarkStatus(mEventId, unsyncSession.id, "sessions", unsyncSession.bookmarked, new ChangedBookmarkStatusCallback() {
                    @Override
                    public void onAdded() {
                        mBookmarkSyncAttemptCount++;
                        if (unsyncSessions.size() == mBookmarkSyncAttemptCount) {
                            doneSyncAttemptsCallback.onDoneAttempts();
                        }
                        Log.i("SessionRepositoryImpl", "onAdded: " + mBookmarkSyncAttemptCount);

                    }

                    @Override
                    public void onDeleted() {
                        mBookmarkSyncAttemptCount++;
                        if (unsyncSessions.size() == mBookmarkSyncAttemptCount) {
                            doneSyncAttemptsCallback.onDoneAttempts();
                        }
                        Log.i("SessionRepositoryImpl", "onDeleted: " + mBookmarkSyncAttemptCount);
                    }

                    @Override
                    public void onFailed() {
                        mBookmarkSyncAttemptCount++;
                        if (unsyncSessions.size() == mBookmarkSyncAttemptCount) {
                            doneSyncAttemptsCallback.onDoneAttempts();
                        }
                        Log.i("SessionRepositoryImpl", "onFailed: " + mBookmarkSyncAttemptCount);
                    }
                });
            }
        }
    }


    @Override
    public void updateSessionBookmarks(String eventId, final UpdateBookmarksResponseCallback updateBookmarksResponseCallback) {
        mSessionServiceApi.requestBookmarks(eventId, new SessionServiceApi.BookmarksCallback<List<BookmarkResponse>>() {
            @Override
            public void onSuccess(List<BookmarkResponse> bookmarkResponses) {
                // An empty or null server list, or no stored listing, leaves local bookmarks
                // untouched but still reports onUpdated.
                List<Session> sessions = SessionItemsPersistenceEndpoint.loadPersistedSessionItems();
                if (bookmarkResponses != null && !bookmarkResponses.isEmpty() && sessions != null) {
                    // A session matches a server bookmark by resource id, case-insensitively, and
                    // takes that bookmark's id from the first match. Example: server returns
                    // bookmark "b1" for "S2" and the listing holds S1 and S2; S2 ends bookmarked
                    // with "b1", S1 unbookmarked with bookmarkId null, and both are marked synced.
                    for (Session session : sessions) {
                        boolean sessionExistInBookmarks = false;
                        for (BookmarkResponse bookmarkResponse : bookmarkResponses) {

                            if (session.getId().equalsIgnoreCase(bookmarkResponse.getResourceId())) {
                                sessionExistInBookmarks = true;
                                session.bookmarkId = bookmarkResponse.getId();
                                break;
                            }
                        }
                        session.bookmarkSynced = true;
                        session.bookmarked = sessionExistInBookmarks;
                        if (!sessionExistInBookmarks) {
                            session.bookmarkId = null;
                        }
                    }
                    // Only the stored listing is rewritten; the in-memory cache keeps its earlier
                    // list until the next network load, and the per-session records used by
                    // changeBookmarkStatus keep their own fields.
                    SessionItemsPersistenceEndpoint.persistSessionItems(sessions);
                }
                updateBookmarksResponseCallback.onUpdated();
            }

            @Override
            public void onFailed() {
                updateBookmarksResponseCallback.onFailed();
            }
        });
    }

    /**
     * Resets bookmarked and bookmarkSynced on every stored listing session but leaves bookmarkId
     * as it is; the per-session store and the in-memory cache are not touched, and nothing happens
     * when no listing is stored.
     */
    @Override
    public void clearSessionBookmarks() {
        List<Session> sessions = SessionItemsPersistenceEndpoint.loadPersistedSessionItems();
        if (sessions != null) {
            for (Session sessionItem : sessions) {
                sessionItem.bookmarkSynced = false;
                sessionItem.bookmarked = false;
            }
            SessionItemsPersistenceEndpoint.persistSessionItems(sessions);
        }
    }


}
