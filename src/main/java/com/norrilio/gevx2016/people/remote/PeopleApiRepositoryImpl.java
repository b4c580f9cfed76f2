/*
 * Fetches people from the web API and gets results back over the Otto bus. getPeople records the
 * callback and asks WebApiController for the event's speakers. The subscribed
 * onSpeakersListReceived later hands the bus response to that callback. The instance registers
 * itself on the bus in its constructor.
 */
package com.norrilio.gevx2016.people.remote;

import android.util.Log;

import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.events.SpeakersResponseWrapper;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.Speaker;
import com.norrilio.gevx2016.model.SpeakerCategory;
import com.norrilio.gevx2016.people.PeopleRepository;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

public class PeopleApiRepositoryImpl implements PeopleRepository {

    @Inject Bus mBus;
    @Inject WebApiController mWebApiController;
    private Callback<List<Speaker>> mPeopleListCallback;

    private final String mEventId;

    public PeopleApiRepositoryImpl(AppComponent appComponent,String eventId) {
        this.mEventId=eventId;
        // Injection must come first, because mBus stays null until inject fills it, and register
        // is called on it next.
        appComponent.inject(this);
        mBus.register(this);
    }

    @Override
    public void getPeople(Filter type, final Callback<List<Speaker>> peopleListCallback) {
        // Only one callback is kept, so a second getPeople call replaces the first. The filter
        // type is not used.
        this.mPeopleListCallback = peopleListCallback;
        mWebApiController.requestSpeakers(mEventId);
    }

    @Override
    public void getPerson(String uniqueId, Callback<Speaker> person) {

    }

    @Override
    public void getPeopleCategories(Callback<List<SpeakerCategory>> speakerCategoryCallback) {
    }

    @Override
    public void getPeopleWithGroups(String sessionId) {
        // The event id fixed at construction is sent along with the session id.
        mWebApiController.requestSpeakerWithGroups(mEventId,sessionId);
        Log.i("PeopleApiRepo","getPeopleWithGroups: "+mEventId);
    }

    @Override
    public void populateData() {
    }

    @Subscribe
    public void onSpeakersListReceived(SpeakersResponseWrapper responseWrapper) {
        // Responses arriving before any getPeople call are dropped; a failed one reaches the
        // callback's onError.
        if (mPeopleListCallback != null
                && responseWrapper.getResponseStatus() == ResponseStatus.SUCCESS) {
            mPeopleListCallback.onReceive(responseWrapper.getSpeakers());
        } else if (mPeopleListCallback != null) {
            mPeopleListCallback.onError(new Exception());
        }
    }
}
