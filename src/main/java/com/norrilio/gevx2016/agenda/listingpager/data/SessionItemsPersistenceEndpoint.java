/*
 * Static bridge that writes the agenda session listing to the shared PrefsWrapper singleton and
 * reads it back; it keeps no state of its own.
 */
package com.norrilio.gevx2016.agenda.listingpager.data;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.model.Session;

import java.util.List;

public class SessionItemsPersistenceEndpoint {
    public static void persistSessionItems(List<Session> sessionList) {
        PrefsWrapper.getInstance().saveSessionList(sessionList);
    }

    public static List<Session> loadPersistedSessionItems() {
        return PrefsWrapper.getInstance().getSessionList();
    }

}
