/*
 * Contract for a session set store with three operations: listing all sets, loading the sessions
 * that belong to given sets, and looking up one set by id, each answering through a callback. The
 * single-set lookup uses its own callback type, which has a separate not-found path.
 */
package com.norrilio.gevx2016.sessionset.data;

import android.support.annotation.NonNull;

import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.sessionset.entity.SessionSet;

import java.util.List;

public interface SessionSetRepository {
    interface LoadSessionSetItemsCallback<T> {

        void onSessionSetItemsLoaded(List<T> items);
    }

    interface LoadSessionSetItemCallback<T> {

        void onSessionSetItemsLoaded(T item);

        void onNotFound();
    }

    /**
     * forceUpdate asks the store to refresh from its source instead of answering only from what it
     * already holds.
     */
    void getSessionSetItems(boolean forceUpdate,
                            @NonNull final LoadSessionSetItemsCallback<SessionSet> callback);

    void getSessions(List<SessionSet> sessionSetList,
                     @NonNull final LoadSessionSetItemsCallback<Session> callback);

    void getSessionSet(String sessionSetId,
                       @NonNull final LoadSessionSetItemCallback<SessionSet> callback);
}
