/*
 * Bundles a list of SpeakerWithGroup entries with a session id, and carries no response status.
 * The list and the id are kept as passed, so a receiver can compare the session id with its own
 * before using the list.
 */
package com.norrilio.gevx2016.events;

import com.norrilio.gevx2016.model.SpeakerWithGroup;

import java.util.List;

public class SpeakerWithGroupWrapper {

    private List<SpeakerWithGroup> speakerWithGroups;
    private String sessionId;

    public SpeakerWithGroupWrapper(List<SpeakerWithGroup> speakerWithGroups,
                                   String sessionId) {
        this.speakerWithGroups = speakerWithGroups;
        this.sessionId = sessionId;
    }

    public List<SpeakerWithGroup> getSpeakerWithGroups() {
        return speakerWithGroups;
    }

    public void setSpeakerWithGroups(List<SpeakerWithGroup> speakerWithGroups) {
        this.speakerWithGroups = speakerWithGroups;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
