/*
 * Fetches an event's session sets and sessions over the network. A session set request is split
 * across two steps: getFilteredSessionSetItems asks WebApiController for the sets and stores the
 * caller's callback, and the answer comes back later on the Otto bus to onSessionSetReceived. That
 * method persists a successful list before passing it on. Sessions are read from two sources, the
 * SessionRepository and a Retrofit agenda request, and each source hands its list to the same
 * callback.
 */
package com.norrilio.gevx2016.sessionset.data;

import com.norrilio.gevx2016.agenda.listingpager.data.SessionRepository;
import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.events.SessionsSetResponseWrapper;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.sessionset.entity.SessionSet;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SessionSetItemsServiceApiImpl implements SessionSetItemsServiceApi {
    /**
     * Fixed request id sent with every session set request.
     */
    private static final String REQUEST_ID = "100";

    @Inject
    WebApiController webApiController;

    @Inject
    ApiService apiService;

    @Inject
    SessionRepository sessionRepository;

    /**
     * Holds only the latest caller, so a second request made before the bus answers replaces the
     * first callback, and only the later caller is told the result.
     */
    private SessionSetItemsServiceCallback<List<SessionSet>> sessionSetCallback;

    @Inject
    Bus eventBus;

    public SessionSetItemsServiceApiImpl(final AppComponent appComponent) {
        appComponent.inject(this);
        // Registration must come after inject, because eventBus stays null until injection assigns
        // it.
        eventBus.register(this);
    }

    @Override
    public void getFilteredSessionSetItems(final String eventId,
                                           final SessionSetItemsServiceCallback<List<SessionSet>> callback) {
        webApiController.requestSessionSets(eventId, REQUEST_ID);
        sessionSetCallback = callback;
    }

    @Override
    public void getSessions(final String eventId, final List<SessionSet> sessionSets,
                            final SessionSetItemsServiceCallback<List<Session>> callback) {
        // The same callback can be called twice, once by the repository and once by the network
        // request, in whichever order they finish.
        sessionRepository.getSessionItems(true,
                new SessionRepository.LoadSessionItemsCallback() {
                    @Override
                    public void onSessionItemsLoaded(List<Session> sessionList) {
                        callback.onLoaded(sessionList);
                    }
                });

        apiService.requestAgendas(eventId).enqueue(new Callback<List<Session>>() {
            @Override
            public void onResponse(Call<List<Session>> call, Response<List<Session>> response) {
                // A response that is not successful calls neither onLoaded nor onError, so the
                // callback then hears only from the repository.
                if (response != null && response.isSuccess()) {
                    callback.onLoaded(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<Session>> call, Throwable t) {
                callback.onError((Exception) t);
            }
        });
    }

    /**
     * Called by the bus for every session set response, including ones this instance did not
     * request; a failed one goes to onError. A response that arrives before any
     * getFilteredSessionSetItems call finds sessionSetCallback null.
     */
    @Subscribe
    public void onSessionSetReceived(SessionsSetResponseWrapper responseWrapper) {
        if (responseWrapper.getResponseStatus() == ResponseStatus.SUCCESS) {
            SessionSetItemsPersistenceEndpoint
                    .persistSessionSetItems(responseWrapper.getSessionSets());
            sessionSetCallback.onLoaded(responseWrapper.getSessionSets());
        } else {
            sessionSetCallback.onError(new Exception("Session sets request failed"));
        }
    }

}
