/*
 * Holds a list of Tag objects together with the ResponseStatus of the request, and is mapped by
 * ORMLite to the tags table. The id and eventId fields are columns and tags is a foreign
 * collection of Tag rows. responseStatus has no field annotation, so ORMLite does not store it.
 * getTagsAsString flattens the tags to their names.
 */
package com.norrilio.gevx2016.events;

import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.Tag;
import com.norrilio.gevx2016.model.interfaces.BaseModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "tags")
public class TagsResponseWrapper implements BaseModel {

    @DatabaseField(generatedId = true, id = true)
    private String id;

    @DatabaseField
    private String eventId;

    private ResponseStatus responseStatus;

    @ForeignCollectionField
    private List<Tag> tags;

    public TagsResponseWrapper(List<Tag> tags , ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
        this.tags = tags;

    }

    /**
     * Keeps the list order and adds a null name as null; throws NullPointerException when tags is
     * null.
     */
    public List<String> getTagsAsString() {

        List<String> tagsString = new ArrayList<String>();

        for (Tag tag : this.tags) {
            tagsString.add(tag.name);
        }
        return tagsString;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }


    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
