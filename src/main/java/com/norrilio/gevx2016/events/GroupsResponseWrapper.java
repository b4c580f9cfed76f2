/*
 * Carries one groups reply: the list, the session id it was asked for and the request status, all
 * set once in the constructor and only read afterwards.
 */
package com.norrilio.gevx2016.events;

import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.Group;

import java.util.List;

/**
 * Pairs groups with the session id they were requested for and the request status.
 */
public class GroupsResponseWrapper {
    private List<Group> groups;
    /**
     * Lets a receiver match this reply to the session whose groups it asked for.
     */
    private String sessionId;
    private ResponseStatus responseStatus;

    public GroupsResponseWrapper(List<Group> groups, String sessionId, ResponseStatus responseStatus) {
        this.groups = groups;
        this.sessionId = sessionId;
        this.responseStatus = responseStatus;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public String getSessionId() {
        return sessionId;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }
}
