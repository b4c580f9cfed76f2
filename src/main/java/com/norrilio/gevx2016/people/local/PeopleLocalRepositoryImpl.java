/*
 * Serves people from PrefsWrapper storage. getPeople picks attendees, speakers or both according
 * to the filter, and it delivers the list through the callback synchronously, before returning.
 */
package com.norrilio.gevx2016.people.local;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.model.Speaker;
import com.norrilio.gevx2016.model.SpeakerCategory;
import com.norrilio.gevx2016.people.PeopleRepository;

import java.util.ArrayList;
import java.util.List;

public class PeopleLocalRepositoryImpl implements PeopleRepository {


    @Override
    public void getPeople(Filter type, Callback<List<Speaker>> peopleList) {
        if (type == Filter.ATTENDEE) {
            peopleList.onReceive(PrefsWrapper.getInstance().getAttendees());
        } else if (type == Filter.SPEAKER) {
            peopleList.onReceive(PrefsWrapper.getInstance().getSpeakers());
        } else if (type == Filter.ALL) {
            // For ALL, a new list is built with speakers first and then attendees, so speakers
            // always take the leading positions.
            List<Speaker> list = new ArrayList<>();
            list.addAll(PrefsWrapper.getInstance().getSpeakers());
            list.addAll(PrefsWrapper.getInstance().getAttendees());
            peopleList.onReceive(list);
        }
        else {
            // Filter has only three constants and all of them are handled above, so this branch is
            // reached only when type is null.
            peopleList.onEmpty();
        }
    }

    @Override
    public void getPerson(String uniqueId, Callback<Speaker> person) {

    }

    @Override
    public void getPeopleCategories(Callback<List<SpeakerCategory>> speakerCategoryCallback) {

    }

    @Override
    public void getPeopleWithGroups(String sessionId) {

    }

    @Override
    public void populateData() {

    }

}
