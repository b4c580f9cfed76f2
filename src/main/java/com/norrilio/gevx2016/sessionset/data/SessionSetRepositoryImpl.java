/*
 * Keeps one event's session sets in memory, seeded at construction from the persisted copy and
 * refreshed through SessionSetItemsServiceApi. getSessionSetItems answers from the cache when it
 * has items. When asked to refresh, it answers again with the network result, which replaces the
 * cache and is persisted. getSessionSet searches the cache by id, and when the cache is null or
 * empty it forces a refresh and searches the new list. getSessions passes straight through to the
 * service, adding the event id stored at construction.
 */
package com.norrilio.gevx2016.sessionset.data;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.norrilio.gevx2016.agenda.listingpager.data.SessionRepository;
import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.sessionset.entity.SessionSet;
import com.google.gson.internal.$Gson$Preconditions;

import java.util.List;

public class SessionSetRepositoryImpl implements SessionSetRepository {

    /**
     * Null and empty are treated alike by every reader below, both meaning nothing is cached.
     */
    @VisibleForTesting
    List<SessionSet> mCachedSessionSetItems;

    private final SessionSetItemsServiceApi mSessionSetItemsServiceApi;
    
    private final SessionRepository mSessionRepository;

    private String eventId;

    public SessionSetRepositoryImpl(final AppComponent appComponent, final String eventId,
                                    @NonNull final SessionSetItemsServiceApi sessionSetItemsServiceApi) {
        this.eventId = eventId;
        // checkNotNull returns its argument, so a null service fails here, at construction.
        mSessionSetItemsServiceApi = $Gson$Preconditions.checkNotNull(sessionSetItemsServiceApi);
        mCachedSessionSetItems = SessionSetItemsPersistenceEndpoint.loadPersistedSessionSetItems();
        appComponent.inject(this);
        mSessionRepository = appComponent.sessionRepository();
    }

    @Override
    public void getSessionSetItems(boolean forceUpdate, @NonNull final LoadSessionSetItemsCallback callback) {
        $Gson$Preconditions.checkNotNull(callback);

        // With forceUpdate true and a non-empty cache, the callback fires twice: first here with
        // the cached list, then with the fresh list, or with the cache again if the refresh fails.
        if (mCachedSessionSetItems != null && !mCachedSessionSetItems.isEmpty()) {
            callback.onSessionSetItemsLoaded(mCachedSessionSetItems);
        }

        if (forceUpdate) {
            mSessionSetItemsServiceApi.getFilteredSessionSetItems(eventId,
                    new SessionSetItemsServiceApi.SessionSetItemsServiceCallback<List<SessionSet>>() {
                        @Override
                        public void onLoaded(List<SessionSet> sessionSets) {
                            // The cache is replaced even by an empty or null result. The service
                            // has already persisted this list on its bus path, so the next line
                            // writes it a second time.
                            mCachedSessionSetItems = sessionSets;
                            SessionSetItemsPersistenceEndpoint.persistSessionSetItems(sessionSets);
                            callback.onSessionSetItemsLoaded(mCachedSessionSetItems);
                        }

                        // A failed refresh answers with the cached list, which may be null or empty.
                        @Override
                        public void onError(Exception ex) {
                            callback.onSessionSetItemsLoaded(mCachedSessionSetItems);
                        }
                    });
        }
    }

    @Override
    public void getSessions(final List<SessionSet> sessionSetList,
                            @NonNull final LoadSessionSetItemsCallback<Session> callback) {
        // The callback receives whatever the service delivers and may therefore be called twice,
        // once for each of the service's two session sources.
        mSessionSetItemsServiceApi.getSessions(eventId, sessionSetList,
                new SessionSetItemsServiceApi.SessionSetItemsServiceCallback<List<Session>>() {
                    @Override
                    public void onLoaded(List<Session> sessions) {
                        callback.onSessionSetItemsLoaded(sessions);
                    }

                    @Override
                    public void onError(Exception ex) {

                    }
                });
    }

    @Override
    public void getSessionSet(final String sessionSetId, @NonNull final LoadSessionSetItemCallback<SessionSet> callback) {

        if (mCachedSessionSetItems != null && !mCachedSessionSetItems.isEmpty()) {
            for (SessionSet sessionSet : mCachedSessionSetItems) {
                // Ids match without regard to case, so "ABC" finds a set whose id is "abc". The
                // first match wins.
                if (sessionSet.getId().equalsIgnoreCase(sessionSetId)) {
                    callback.onSessionSetItemsLoaded(sessionSet);
                    return;
                }
            }

            // Reached only when the cache has items and none matches.
            callback.onNotFound();
        } else {
            // The cache is empty here, so getSessionSetItems skips its cached answer and calls
            // back only once the network finishes. On failure it passes back the null or empty
            // cache, which leads to onNotFound.
            getSessionSetItems(true, new LoadSessionSetItemsCallback<SessionSet>() {
                @Override
                public void onSessionSetItemsLoaded(List<SessionSet> sessionSets) {
                    // On success getSessionSetItems has already stored and persisted this list. On
                    // failure these lines write back the unchanged cache.
                    mCachedSessionSetItems = sessionSets;
                    SessionSetItemsPersistenceEndpoint.persistSessionSetItems(sessionSets);

                    // A null list skips the search and goes straight to onNotFound.
                    if (mCachedSessionSetItems != null) {
                        for (SessionSet sessionSet : mCachedSessionSetItems) {
                            if (sessionSet.getId().equalsIgnoreCase(sessionSetId)) {
                                callback.onSessionSetItemsLoaded(sessionSet);
                                return;
                            }
                        }
                    }
                    callback.onNotFound();
                }
            });

        }
    }
}
