/*
 * Pairs one Speaker with the ResponseStatus of its request so both travel as one object. Values
 * are stored as passed and can be replaced later through the setters; nothing is validated.
 */
package com.norrilio.gevx2016.events;

import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.Speaker;

public class SpeakerResponseWrapper {
    private Speaker speaker;
    private ResponseStatus responseStatus;

    public SpeakerResponseWrapper(Speaker speaker, ResponseStatus responseStatus) {
        this.speaker = speaker;
        this.responseStatus = responseStatus;
    }

    public Speaker getSpeaker() {
        return speaker;
    }

    public void setSpeaker(Speaker speaker) {
        this.speaker = speaker;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }
}
