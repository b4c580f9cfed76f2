package com.norrilio.gevx2016.events;

import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.sessionset.entity.SessionSet;

import java.util.List;

/**
 * Pairs session sets with the request id and status, so a receiver can match the result to the
 * request that asked for it. The getter names say SessionSets while the field is sessions.
 */
public class SessionsSetResponseWrapper {
    private List<SessionSet> sessions;
    private String requestId;
    private ResponseStatus responseStatus;

    public SessionsSetResponseWrapper(List<SessionSet> sessions, String requestId, ResponseStatus responseStatus) {
        this.sessions = sessions;
        this.requestId = requestId;
        this.responseStatus = responseStatus;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public List<SessionSet> getSessionSets() {
        return sessions;
    }

    public void setSessionSets(List<SessionSet> sessions) {
        this.sessions = sessions;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }
}
