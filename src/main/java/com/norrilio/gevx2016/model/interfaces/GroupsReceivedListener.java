package com.norrilio.gevx2016.model.interfaces;

import com.norrilio.gevx2016.model.Group;

import java.util.List;

/**
 * Callback that delivers fetched groups.
 */
public interface GroupsReceivedListener {
    /**
     * Receives the groups as delivered; the list is not copied here.
     */
    void onGroupsReceived(List<Group> groups);
}
