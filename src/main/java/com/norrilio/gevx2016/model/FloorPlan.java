package com.norrilio.gevx2016.model;

/**
 * One floor plan image of an event; company pin locations refer to it by id.
 */
public class FloorPlan {

    /**
     * Matches PinLocation.getMapId() for pins drawn on this plan.
     */
    private String id;
    private String eventId;
    private String name;
    private String mapUrl;

    public String getId() {
        return id;
    }

    public String getMapUrl() {
        return mapUrl;
    }
}
