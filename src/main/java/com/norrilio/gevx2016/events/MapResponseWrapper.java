package com.norrilio.gevx2016.events;

import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.MapResponse;

/**
 * Pairs one map with the status of the request that fetched it.
 */
public class MapResponseWrapper {
    private MapResponse body;
    private ResponseStatus responseStatus;

    /**
     * Keeps the map passed in. A receiver should check the status before using it.
     */
    public MapResponseWrapper(MapResponse body, ResponseStatus responseStatus) {
        this.body = body;
        this.responseStatus = responseStatus;
    }

    public MapResponse getBody() {
        return body;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }
}
