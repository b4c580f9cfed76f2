package com.norrilio.gevx2016.engine.api.model;

import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.FloorPlan;

import java.util.List;

/**
 * Pairs the event's floor plans with the status of the request that fetched them.
 */
public class FloorPlanResponseWrapper {
    private List<FloorPlan> floorPlans;
    private ResponseStatus responseStatus;

    /**
     * Keeps the list passed in, not a copy.
     */
    public FloorPlanResponseWrapper(List<FloorPlan> floorPlans, ResponseStatus responseStatus) {
        this.floorPlans = floorPlans;
        this.responseStatus = responseStatus;
    }

    public List<FloorPlan> getFloorPlans() {
        return floorPlans;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }
}
