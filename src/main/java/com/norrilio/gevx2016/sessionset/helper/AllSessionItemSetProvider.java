/*
 * Builds a catch-all SessionSet entry and appends it to the caller's list. The entry is named from
 * the session config's title and given the fixed all-items id.
 */
package com.norrilio.gevx2016.sessionset.helper;

import com.norrilio.gevx2016.Config;
import com.norrilio.gevx2016.agenda.AgendaFragementTab;
import com.norrilio.gevx2016.sessionset.entity.SessionSet;

import java.util.List;

/**
 * Generates the {@link SessionSet} item that contains all sessions
 */
@SuppressWarnings("WeakerAccess")
public class AllSessionItemSetProvider {

    public static void appendAllSessionSetInstance(List<SessionSet> sessionSetList, int order) {
        SessionSet allSessionSetItem = new SessionSet();
        allSessionSetItem.setName(Config.Session.getSessionConfig("aseanstom").sessionSetTitle);
        allSessionSetItem.setId(AgendaFragementTab.ID_SESSION_SET_ITEM_ALL);
        // Set the order
        int maxOrder = 0;
        // Finds the highest existing order, starting from 0. For example, orders 1, 4 and 2 give
        // 4, while an empty list or only non-positive orders give 0.
        for (SessionSet sessionSet : sessionSetList) {
            if (maxOrder < sessionSet.getOrder()) {
                maxOrder = sessionSet.getOrder();
            }
        }
        allSessionSetItem.setOrder(maxOrder);

        // Append the all session to list
        if (!sessionSetList.contains(allSessionSetItem)) {
            sessionSetList.add(allSessionSetItem);
        }
    }
}
