/*
 * Contract for loading people and their categories asynchronously. Each getter reports through a
 * Callback with onReceive, onEmpty or onError. getPeopleWithGroups and populateData return nothing
 * and give no result through this interface.
 */
package com.norrilio.gevx2016.people;

import com.norrilio.gevx2016.model.Speaker;
import com.norrilio.gevx2016.model.SpeakerCategory;

import java.util.List;

public interface PeopleRepository {
    interface Callback<T> {
        void onError(Exception exception);
        void onEmpty();
        void onReceive(T peopleList);
    }

    enum Filter {
        ATTENDEE, SPEAKER, ALL
    }

    void getPeople(Filter type, Callback<List<Speaker>> peopleList);

    void getPerson(String uniqueId, Callback<Speaker> person);

    void getPeopleCategories(Callback<List<SpeakerCategory>> speakerCategoryCallback);

    void getPeopleWithGroups(String sessionId);

    void populateData();
}
