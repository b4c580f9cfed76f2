/*
 * Contract for fetching an event's session sets and sessions asynchronously, each result arriving
 * through a callback that carries either the loaded value or an exception.
 */
package com.norrilio.gevx2016.sessionset.data;

import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.sessionset.entity.SessionSet;

import java.util.List;

public interface SessionSetItemsServiceApi {

    /**
     * Generic result callback where T is the whole payload, for example a list of session sets.
     */
    interface SessionSetItemsServiceCallback<T> {

        void onLoaded(T objects);

        void onError(Exception ex);
    }

    void getFilteredSessionSetItems(String eventId,
                                    SessionSetItemsServiceCallback<List<SessionSet>> callback);

    /**
     * sessionSets is accepted here but SessionSetItemsServiceApiImpl does not use it.
     */
    void getSessions(String eventId, List<SessionSet> sessionSets,
                     SessionSetItemsServiceCallback<List<Session>> callback);
}
