package com.norrilio.gevx2016.events;

import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.Session;

import java.util.List;

/**
 * Pairs sessions with the id of the request that asked for them (an agenda day, for example) and
 * the request status, so a receiver can pick out its own reply.
 */
public class SessionsResponseWrapper {
    private List<Session> sessions;
    private String requestId;
    private ResponseStatus responseStatus;

    /**
     * requestId is handed back unchanged, so a receiver can drop replies to requests it did not
     * make.
     */
    public SessionsResponseWrapper(List<Session> sessions, String requestId, ResponseStatus responseStatus) {
        this.sessions = sessions;
        this.requestId = requestId;
        this.responseStatus = responseStatus;
    }

    public List<Session> getSessions() {
        return sessions;
    }

    public String getRequestId() {
        return requestId;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }
}
