package com.norrilio.gevx2016.model.interfaces;

import com.norrilio.gevx2016.model.Session;

/**
 * Callback that delivers one fetched session.
 */
public interface SessionReceivedListener {
    /**
     * Receives one session; nothing here guards against a null session.
     */
    void onSessionReceived(Session session);
}
