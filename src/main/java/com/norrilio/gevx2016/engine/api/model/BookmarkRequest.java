package com.norrilio.gevx2016.engine.api.model;

/**
 * Body of the add-bookmark call: the client picks the bookmark id, so a retry targets the same
 * bookmark.
 */
public class BookmarkRequest {

    /**
     * Chosen by the client before sending. Reusing it on a retry keeps the call aimed at one
     * bookmark.
     */
    private String id;
    private String resourceId;
    private String resourceName;

    public BookmarkRequest() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Only id can be read back. The other fields are set here for Gson to write into the body.
     */
    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }
}
