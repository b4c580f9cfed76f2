/*
 * Repository that holds a local and a remote people repository and forwards calls to them. In the
 * shown code only getPeopleWithGroups does any work: it hands the session id straight to the
 * remote repository without reading the local one or the list fields.
 */
package com.norrilio.gevx2016.people;

import com.norrilio.gevx2016.model.Speaker;
import com.norrilio.gevx2016.model.SpeakerCategory;
import com.norrilio.gevx2016.people.local.PeopleLocalRepositoryImpl;
import com.norrilio.gevx2016.people.remote.PeopleApiRepositoryImpl;

import java.util.List;

public class PeopleRepositoryImpl implements PeopleRepository {

    private PeopleLocalRepositoryImpl mPeopleLocalRepository;
    private PeopleApiRepositoryImpl mPeopleApiRepository;

    private List<Speaker> mSpeakers;
    private List<SpeakerCategory> mSpeakerCategories;

    /**
     * Both dependencies are taken as concrete classes rather than through the PeopleRepository
     * interface, and they are stored as given without null checks.
     */
    public PeopleRepositoryImpl(PeopleLocalRepositoryImpl peopleLocalRepository,
                                PeopleApiRepositoryImpl peopleApiRepository) {
        this.mPeopleLocalRepository = peopleLocalRepository;
        this.mPeopleApiRepository = peopleApiRepository;
    }

    @Override
    public void getPeople(Filter type, final Callback<List<Speaker>> peopleList) {
    }

    @Override
    public void getPerson(String uniqueId, Callback<Speaker> person) {

    }

    @Override
    public void getPeopleCategories(Callback<List<SpeakerCategory>> speakerCategoryCallback) {
    }

    /**
     * The session id is passed on to the remote repository, which uses its own event id.
     */
    @Override
    public void getPeopleWithGroups(String sessionId) {
        mPeopleApiRepository.getPeopleWithGroups(sessionId);
    }

    @Override
    public void populateData() {
    }
}
