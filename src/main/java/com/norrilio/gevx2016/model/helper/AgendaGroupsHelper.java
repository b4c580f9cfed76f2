/*
 * Groups sessions into one AgendaGroup per day and finds a group by its date. splitSessionToGroups
 * sorts the caller's list in place and walks a copy of it. It collects consecutive same-day
 * sessions in a temporary list and emits a group when the day changes or, through
 * handleAddingLastItem, when the iterator runs out. Each group takes its date from the last
 * session seen and receives the temporary list through deepCopy. A group is skipped when the
 * result already contains an equal one.
 */
package com.norrilio.gevx2016.model.helper;

import com.norrilio.gevx2016.model.AgendaGroup;
import com.norrilio.gevx2016.model.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AgendaGroupsHelper {

    private static final String TAG = AgendaGroupsHelper.class.getSimpleName();

    /**
     * Split sessions based on days into agenda groups
     */
    public synchronized List<AgendaGroup> splitSessionToGroups(List<Session> sessions) {
        // Result in day order, because the input is sorted before the walk; an empty input skips
        // the loop and returns this list empty.
        List<AgendaGroup> agendaGroups = new ArrayList<AgendaGroup>();
        // Holds the sessions of the day being collected; it is cleared each time a new day begins.
        List<Session> tempSessions = new CopyOnWriteArrayList<>();
        Session lastSession = null;

        // just make sure we are sorting the items before splitting them
        Collections.sort(sessions);

        List<Session> copyOnWriteSession = new CopyOnWriteArrayList<>(sessions);

        Iterator<Session> iterator = copyOnWriteSession.iterator();

        while (iterator.hasNext()) {
            Session session = iterator.next();

            // The first session opens the first day; when it is also the only session,
            // handleAddingLastItem emits its group at once and the loop stops.
            if (lastSession == null) {
                lastSession = session;

                // The contains check keeps a session that is equal to one already collected from
                // being added twice to the same day.
                if (!tempSessions.contains(session))
                    tempSessions.add(session);

                if (handleAddingLastItem(agendaGroups, tempSessions, lastSession, iterator, session))
                    break;
            } else if (lastSession.isInSameDay(session)) {

                if (!tempSessions.contains(session))
                    tempSessions.add(session);

                if (handleAddingLastItem(agendaGroups, tempSessions, lastSession, iterator, session))
                    break;

                // lastSession moves only after the last-item check, so a final group takes its
                // date from the previous session, which is on the same day.
                lastSession = session;
            } else {
                // generate the agenda group
                addAgendaGroupCheckDuplicates(agendaGroups, tempSessions, lastSession);

                // clear previous sessions temporary to be used for the next agenda group sessions
                tempSessions.clear();

                // Example: A and B on day 1, C on day 2. A opens day 1 and B joins it. C lands
                // here, so [A, B] is emitted and [C] starts; C is last, so [C] is emitted too,
                // giving two groups.
                tempSessions.add(session);
                lastSession = session;

                if (handleAddingLastItem(agendaGroups, tempSessions, lastSession, iterator, session))
                    break;
            }
        }


        return agendaGroups;
    }

    /**
     * Emits the pending group when nothing follows the current session and returns true so the
     * caller breaks; otherwise it changes nothing and returns false.
     */
    private boolean handleAddingLastItem(List<AgendaGroup> agendaGroups, List<Session> tempSessions, Session lastSession, Iterator iterator, Session session) {
        if(!iterator.hasNext()) {

            if(!tempSessions.contains(session))
                tempSessions.add(session);

            addAgendaGroupCheckDuplicates(agendaGroups, tempSessions, lastSession);

            return true;
        }

        return false;
    }

    private void addAgendaGroupCheckDuplicates(List<AgendaGroup> agendaGroups, List<Session> tempSessions, Session lastSession) {
        AgendaGroup generatedAgendaGroup = createAgendaGroup(tempSessions, lastSession);
        if (!agendaGroups.contains(generatedAgendaGroup))
            agendaGroups.add(generatedAgendaGroup);
    }

    /**
     * The date string comes from getMonthDayDateFormat of the session passed in, so
     * findAgendaGroup must be given a key in that same format.
     */
    private AgendaGroup createAgendaGroup(List<Session> tempSessions, Session lastSession) {
        AgendaGroup agendaGroup = new AgendaGroup();
        agendaGroup.setDate(lastSession.getMonthDayDateFormat());
        agendaGroup.deepCopy(tempSessions);
        return agendaGroup;
    }

    /**
     * Find AgendaGroup index based on group date.
     * @param agendaGroups
     * @param groupDate - date used as key to search for agenda group
     * @return index of the matching agenda group, or -1 if none matches
     */
    public int findAgendaGroup(List<AgendaGroup> agendaGroups, String groupDate) {
        int agendaIndex = -1;
        for(int x = 0; x<agendaGroups.size(); x++) {
            // Groups with a null date are skipped and the comparison ignores case; the first match
            // wins, so a later group with the same date is never returned.
            if(agendaGroups.get(x).getDate() != null &&
                    agendaGroups.get(x).getDate().equalsIgnoreCase(groupDate)) {
                return x;
            }
        }

        return agendaIndex;
    }
}
