package com.norrilio.gevx2016.agenda.sessiondetail;

import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.model.SpeakerWithGroup;

import java.util.List;

/**
 * What the session detail presenter asks of its screen. Calls may come from any thread.
 */
public interface SessionDetailContract {

    /**
     * Implementations must move to the main thread themselves before touching views.
     */
    interface View {
        void showSessionBanner(String url);

        void showSessionInfo(Session session);

        void showSpeakerWithGroupItems(List<SpeakerWithGroup> items);

        /**
         * id is a session set id, not a session id.
         */
        void navigateToSessionSetListingContent(String id);
    }
}
