package com.norrilio.gevx2016.agenda.sessiondetail;

import com.norrilio.gevx2016.agenda.SessionDetailFragment;
import com.norrilio.gevx2016.agenda.listingpager.data.SessionRepository;
import com.norrilio.gevx2016.engine.api.model.BookmarkResponse;
import com.norrilio.gevx2016.events.SpeakerWithGroupWrapper;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.people.PeopleRepository;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

/**
 * Loads one session for the detail screen: the session itself from the session repository, its
 * speakers with their groups from the people repository (they arrive on the bus), and handles the
 * bookmark, calendar and session set link actions.
 */
public class SessionDetailPresenter {

    /**
     * Only speaker events for this id reach the view.
     */
    private final String mSessionId;
    private final SessionDetailContract.View mView;
    private final SessionRepository mSessionRepository;
    private final PeopleRepository mPeopleRepository;

    public SessionDetailPresenter(String sessionId, SessionDetailFragment view,
                                  SessionRepository sessionRepository, PeopleRepository peopleRepository) {
        this.mSessionId = sessionId;
        this.mView = view;
        this.mSessionRepository = sessionRepository;
        this.mPeopleRepository = peopleRepository;
    }

    public void addSubscriber(Bus bus) {
        // Pair every call with removeSubscriber. Otto throws when unregistering an object it does
        // not hold.
        bus.register(this);
    }

    public void removeSubscriber(Bus bus) {
        bus.unregister(this);
    }

    /**
     * Shows the stored session, and with forceUpdate also the server's once it answers; then asks
     * for the session's speakers.
     */
    public void onLoadSessionFullDetails(String sessionId, boolean forceUpdate) {
        // The callback can run more than once (stored, then server), and each run repaints the
        // banner and info. A null session would throw.
        mSessionRepository.getAgenda(sessionId, forceUpdate, new SessionRepository.LoadedAgendaCallback() {
            @Override
            public void onAgendaLoaded(Session session) {
                mView.showSessionBanner(session.banner);
                mView.showSessionInfo(session);
            }
        });
        // The result arrives on the bus in onSpeakerWithGroupsReceived, so addSubscriber must have
        // run first.
        mPeopleRepository.getPeopleWithGroups(sessionId);
    }

    @Subscribe
    public void onSpeakerWithGroupsReceived(SpeakerWithGroupWrapper wrapper) {
        // Events for other sessions, or with no speaker list, are ignored. The ids are compared
        // without regard to case.
        if (mSessionId.equalsIgnoreCase(wrapper.getSessionId()) && wrapper.getSpeakerWithGroups() != null) {
            mView.showSpeakerWithGroupItems(wrapper.getSpeakerWithGroups());
        }
    }

    public void onChangeBookmarkStatus(String eventId, String resourceId, String resourceName, boolean isBookmark) {
        // No callback is passed, so the outcome is not reported back.
        mSessionRepository.changeBookmarkStatus(eventId, resourceId, resourceName, isBookmark, null);
    }

    public void onAddedEventToCalendar(String sessionId, String calendarEventId) {
        // calendarEventId must parse as a long, or NumberFormatException is thrown.
        mSessionRepository.addEventToCalendar(sessionId, Long.parseLong(calendarEventId));
    }

    /**
     * Reads synchronously on the caller's thread.
     */
    public BookmarkResponse onLoadAddedEventFromCalendar(String sessionId) {
        return mSessionRepository.getEventFromCalendar(sessionId);
    }

    /**
     * A link in the description pointed at a session set: show that set's agenda.
     */
    public void onSessionSetLinkClicked(String sessionSetId) {
        mView.navigateToSessionSetListingContent(sessionSetId);
    }
}
