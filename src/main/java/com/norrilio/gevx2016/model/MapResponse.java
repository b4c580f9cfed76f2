package com.norrilio.gevx2016.model;

/**
 * One map image, fetched by id.
 */
public class MapResponse {

    /**
     * Gson fills the fields by name; name has no getter.
     */
    private String id;
    private String name;
    private String mapUrl;

    public String getId() {
        return id;
    }

    public String getMapUrl() {
        return mapUrl;
    }
}
