package com.norrilio.gevx2016.events;

import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.sessionset.entity.SessionSet;

import java.util.List;

/**
 * Pairs session sets with the request id and status, so a receiver can match the result to the
 * request that asked for it.
 */
public class SessionsSetResponseWrapper {
    private List<SessionSet> sessionSets;
    private String requestId;
    private ResponseStatus responseStatus;

    public SessionsSetResponseWrapper(List<SessionSet> sessionSets, String requestId, ResponseStatus responseStatus) {
        this.sessionSets = sessionSets;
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
        return sessionSets;
    }

    public void setSessionSets(List<SessionSet> sessionSets) {
        this.sessionSets = sessionSets;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }
}
