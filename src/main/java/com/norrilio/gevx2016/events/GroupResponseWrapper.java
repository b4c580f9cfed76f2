package com.norrilio.gevx2016.events;

import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.Group;

/**
 * Pairs one group with the status of the request that fetched it.
 */
public class GroupResponseWrapper {
    private Group group;
    private ResponseStatus responseStatus;

    /**
     * Keeps the group passed in. A receiver should check the status before using it.
     */
    public GroupResponseWrapper(Group group, ResponseStatus responseStatus) {
        this.group = group;
        this.responseStatus = responseStatus;
    }

    public Group getGroup() {
        return group;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }
}
