/*
 * Returns a new list, in input order, of the sessions whose session-set ids include the given id,
 * compared ignoring case.
 */
package com.norrilio.gevx2016.sessionset.helper;

import com.norrilio.gevx2016.common.ValidationUtil;
import com.norrilio.gevx2016.model.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter session list with the session set id
 */
@SuppressWarnings("ALL")
public class SessionSetFilter {

    public static List<Session> filterSessions(String sessionSetId, List<Session> sessions) {
        List<Session> filteredSessions = new ArrayList<>();
        for (Session session : sessions) {
            // Sessions with an empty id list, as ValidationUtil judges it, never match.
            if(!ValidationUtil.isEmpty(session.getSessionSets())) {
                for (String id : session.getSessionSets()) {
                    // A null sessionSetId never matches, so it yields an empty result. Breaking
                    // after the first match, together with the contains check, keeps a session
                    // once even if it lists the id twice.
                    if (id.equalsIgnoreCase(sessionSetId) && !filteredSessions.contains(session)) {
                        filteredSessions.add(session);
                        break;
                    }
                }
            }
        }

        return filteredSessions;
    }
}
