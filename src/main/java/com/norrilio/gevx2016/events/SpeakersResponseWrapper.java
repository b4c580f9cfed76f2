package com.norrilio.gevx2016.events;

import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.Speaker;

import java.util.List;

/**
 * Pairs a speaker list with the status of the request that fetched it.
 */
public class SpeakersResponseWrapper {
    private List<Speaker> speakers;
    private ResponseStatus responseStatus;

    /**
     * Keeps the list passed in, not a copy. The status says whether the list can be trusted.
     */
    public SpeakersResponseWrapper(List<Speaker> speakers, ResponseStatus responseStatus) {
        this.speakers = speakers;
        this.responseStatus = responseStatus;
    }

    public List<Speaker> getSpeakers() {
        return speakers;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }
}
