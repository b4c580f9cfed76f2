package com.norrilio.gevx2016.engine.api.model;

/**
 * A bookmark as the server stores it. calendarEventId is kept on the device only: the id of the
 * calendar event made for the bookmarked session.
 */
public class BookmarkResponse {

    private String id;
    private String resourceId;
    /**
     * A long, so it is 0 until setCalendarEventId is called or the JSON carries the field.
     */
    private long calendarEventId;

    public BookmarkResponse() {
    }

    public String getId() {
        return id;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public long getCalendarEventId() {
        return calendarEventId;
    }

    public void setCalendarEventId(long calendarEventId) {
        this.calendarEventId = calendarEventId;
    }
}
