/*
 * Pairs a list of SpeakerCategory values with the ResponseStatus returned alongside them. Both are
 * set at construction and can be replaced through setters.
 */
package com.norrilio.gevx2016.model;

import com.norrilio.gevx2016.job.ResponseStatus;

import java.util.List;

public class SpeakerCategoriesResponseWrapper {

    private List<SpeakerCategory> speakerCategories;
    private ResponseStatus responseStatus;

    public SpeakerCategoriesResponseWrapper(List<SpeakerCategory> speakerCategories, ResponseStatus responseStatus) {
        // The list is stored as given, so the caller and this wrapper share it.
        this.speakerCategories = speakerCategories;
        this.responseStatus = responseStatus;
    }

    public void setSpeakerCategories(List<SpeakerCategory> speakerCategories) {
        this.speakerCategories = speakerCategories;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public List<SpeakerCategory> getSpeakerCategories() {
        return speakerCategories;
    }
}
