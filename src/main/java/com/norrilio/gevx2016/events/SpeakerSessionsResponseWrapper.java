/*
 * Bundles a list of sessions with a speaker id and the ResponseStatus of the request. Carrying the
 * id lets a receiver tell which speaker the sessions belong to before it uses them. All three
 * values are stored as passed and stay replaceable through setters.
 */
package com.norrilio.gevx2016.events;

import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.Session;

import java.util.List;

public class SpeakerSessionsResponseWrapper {
    private List<Session> sessions;
    private String speakerId;
    private ResponseStatus responseStatus;

    public SpeakerSessionsResponseWrapper(List<Session> sessions, String speakerId, ResponseStatus responseStatus) {
        this.sessions = sessions;
        this.speakerId = speakerId;
        this.responseStatus = responseStatus;
    }

    public List<Session> getSessions() {
        return sessions;
    }

    public void setSessions(List<Session> sessions) {
        this.sessions = sessions;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getSpeakerId() {
        return speakerId;
    }

    public void setSpeakerId(String speakerId) {
        this.speakerId = speakerId;
    }
}
