/*
 * Loads the session sets for the listing view in two chained repository calls: first the sets,
 * then the sessions for those sets. Only after the second callback does it hand a non-null list to
 * the view. A clicked set is routed straight back to the view's navigation.
 */
package com.norrilio.gevx2016.sessionset;

import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.sessionset.data.SessionSetRepository;
import com.norrilio.gevx2016.sessionset.entity.SessionSet;
import com.norrilio.gevx2016.sessionset.helper.AllSessionItemSetProvider;

import java.util.ArrayList;
import java.util.List;

public class SessionSetListingPresenter implements SessionSetListingContract.UserActionListener {
    private SessionSetListingContract.View sessionSetListingView;
    private SessionSetRepository sessionSetRepository;

    public SessionSetListingPresenter(SessionSetRepository sessionSetRepository, SessionSetListingContract.View
            sessionSetListingView) {
        this.sessionSetRepository = sessionSetRepository;
        this.sessionSetListingView = sessionSetListingView;
    }


    @Override
    public void sessionSetClicked(SessionSet sessionSet) {
        sessionSetListingView.moveToSessionSetListingContent(sessionSet);
    }

    @Override
    public void loadSessionSet(boolean forceUpdate) {
        // forceUpdate is passed through unchanged; the listing fragment always passes true.
        sessionSetRepository.getSessionSetItems(forceUpdate, new SessionSetRepository.LoadSessionSetItemsCallback<SessionSet>() {
            @Override
            public void onSessionSetItemsLoaded(final List<SessionSet> sessionSets) {
                sessionSetRepository.getSessions(sessionSets, new SessionSetRepository
                        .LoadSessionSetItemsCallback<Session>() {
                    @Override
                    public void onSessionSetItemsLoaded(List<Session> sessions) {
                        // Uses the set list captured from the first callback. A null result
                        // becomes an empty list, so the view's in-place sort never receives null.
                        List<SessionSet> sessionSetList = sessionSets;
                        if (sessionSetList == null) {
                            sessionSetList = new ArrayList<>();
                        }
                        // Passes the list's current size, for example 3 for three loaded sets, or
                        // 0 for an empty list.
                        AllSessionItemSetProvider.appendAllSessionSetInstance(sessionSetList, sessionSetList.size());
                        sessionSetListingView.showSessionSet(sessionSetList);
                    }
                });
            }
        });
    }
}
