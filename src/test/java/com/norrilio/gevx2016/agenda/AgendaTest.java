/*
 * Runs the agenda screens from the launcher against the server that AppDriver.startServer starts,
 * then checks the rules beneath them directly: grouping by day, session set filtering, the
 * bookmark sync on start, time composition and group parsing. Screen tests go through launch,
 * logIn and AppDriver clicks, find views by their text with assertShown, and get the screen on top
 * with top, which searches nested fragment managers. Data tests read and write the session list
 * kept in PrefsWrapper and ask the server for bookmarks through the app's own ApiService. Calendar
 * is a content provider under the calendar authority that records the events and reminders the app
 * writes.
 */
package com.norrilio.gevx2016.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;

import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.AppDriver;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.SplashScreenActivity;
import com.norrilio.gevx2016.agenda.listingpager.AgendaListingPagerFragment;
import com.norrilio.gevx2016.agenda.listingpager.data.SessionRepository;
import com.norrilio.gevx2016.agenda.listingpager.data.SessionServiceApi;
import com.norrilio.gevx2016.agenda.listingpager.data.SessionServiceApiImpl;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.DatabaseManager;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.engine.api.model.BookmarkRequest;
import com.norrilio.gevx2016.engine.api.model.BookmarkResponse;
import com.norrilio.gevx2016.events.SessionsResponseWrapper;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.AgendaGroup;
import com.norrilio.gevx2016.model.Group;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.model.helper.AgendaGroupsHelper;
import com.norrilio.gevx2016.myschedule.MyScheduleActivity;
import com.norrilio.gevx2016.sessionset.SessionSetListingFragment;
import com.norrilio.gevx2016.sessionset.data.SessionSetItemsPersistenceEndpoint;
import com.norrilio.gevx2016.sessionset.data.SessionSetItemsServiceApi;
import com.norrilio.gevx2016.sessionset.data.SessionSetRepository;
import com.norrilio.gevx2016.sessionset.data.SessionSetRepositoryImpl;
import com.norrilio.gevx2016.sessionset.entity.SessionSet;
import com.norrilio.gevx2016.sessionset.helper.AllSessionItemSetProvider;
import com.norrilio.gevx2016.sessionset.helper.SessionSetFilter;

import com.squareup.otto.Bus;
import com.sun.net.httpserver.HttpServer;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The agenda screens run from the launcher against the event server replacement (a tall screen shows whole details),
 * then the rules they rest on: the day grouping, session set filtering, the bookmark sync at start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AgendaTest {

    @Test
    public void agendaPagesByDayAndOpensASessionsDetail() {
        // The Agenda entry opens on the first day, September 13, with each session's title, time
        // range and room.
        Activity main = AppDriver.click(launch(), "Agenda");
        assertShown(main, "SEPTEMBER 13", "OPENING KEYNOTE: THE NEXT DECADE OF EVENTS", "9:00AM - 10:00AM", "ROOM 2A");
        // Next day moves the pager to September 14; Previous day below brings September 13 back
        // before the panel is opened.
        main = AppDriver.frames(AppDriver.click(main, "Next day"));
        assertShown(main, "SEPTEMBER 14", "CASE STUDY: SUSTAINABLE VENUES", "ROOM 1B");
        main = AppDriver.frames(AppDriver.click(main, "Previous day"));
        main = AppDriver.click(main, "PANEL: HYBRID AUDIENCES");

        // The detail pager is found as the last added fragment of its type; it shows the session's
        // time, room, tags and speakers grouped by role.
        View detail = top(main, AgendaDetailViewPagerContainerFragment.class).getView();
        assertShown(detail, "PANEL: HYBRID AUDIENCES", "10:30AM - 11:30AM", "MAIN HALL", "PANEL", "DIGITAL",
                "MODERATOR", "Carlos Mendes", "PANELISTS", "Henrik Lindqvist", "Mei Tanaka");
        // Clicking a speaker's name opens the speaker detail pager on top.
        main = AppDriver.click(main, "Carlos Mendes");
        assertNotNull(top(main, com.norrilio.gevx2016.fragment.speakers.SpeakersDetailPagerFragment.class));
    }

    @Test
    public void anotherSessionChosenInTheTabOpensItsOwnDetail() {
        Activity main = AppDriver.click(launch(), "Agenda");
        AgendaFragementTab tab = top(main, AgendaFragementTab.class);
        // Opens a session's detail straight through the tab, then a second one; the detail on top
        // must show the second session and not keep the first.
        tab.moveToSessionDetail(stored("s-101"));
        main = AppDriver.settle(main);
        tab.moveToSessionDetail(stored("s-102"));
        main = AppDriver.frames(AppDriver.settle(main));
        assertShown(top(main, SessionDetailFragment.class).getView(), "PANEL: HYBRID AUDIENCES");
    }

    /** A refresh of a day from the bus is what the day shows: none left shows none, and a new one opens itself. */
    @Test
    public void aRefreshedDayShowsAndOpensItsNewSessions() {
        Activity main = AppDriver.click(launch(), "Agenda");
        Bus bus = ((ActigageApplication) RuntimeEnvironment.getApplication()).getAppComponent().eventBus();
        // An empty successful refresh for September 13 clears that day: the keynote shown before
        // is gone.
        bus.post(new SessionsResponseWrapper(new ArrayList<Session>(), "September 13", ResponseStatus.SUCCESS));
        main = AppDriver.frames(main);
        assertNull(AppDriver.find(main.getWindow().getDecorView(), "OPENING KEYNOTE: THE NEXT DECADE OF EVENTS"));

        // s-202 is the case study clicked below; it takes s-103's date and times so the refreshed
        // list places it on September 13, and clicking it there must open its own detail.
        Session moved = stored("s-202");
        Session workshop = stored("s-103");
        moved.sessionDate = workshop.sessionDate;
        moved.startTime = workshop.startTime;
        moved.endTime = workshop.endTime;
        List<Session> day = new ArrayList<>(Arrays.asList(stored("s-101"), stored("s-102"), moved));
        bus.post(new SessionsResponseWrapper(day, "September 13", ResponseStatus.SUCCESS));
        main = AppDriver.click(AppDriver.frames(main), "CASE STUDY: SUSTAINABLE VENUES");
        assertShown(top(main, AgendaDetailViewPagerContainerFragment.class).getView(), "CASE STUDY: SUSTAINABLE VENUES");
    }

    @Test
    public void featuredSessionLinkOpensThatSessionEvenWithNothingStored() {
        Activity main = launch();
        // Clears the stored session list first, so the featured link must open its session without
        // any stored one to look it up in.
        PrefsWrapper.getInstance().saveSessionList(null);
        main = AppDriver.click(main, "Opening Keynote: The Next Decade of Events");
        assertShown(top(main, SessionDetailFragment.class).getView(),
                "OPENING KEYNOTE: THE NEXT DECADE OF EVENTS", "9:00AM - 10:00AM", "KEYNOTE");
    }

    @Test
    public void bookmarkReachesServerCalendarAndMySchedule() throws Exception {
        // Calendar registered under CalendarContract.AUTHORITY receives the app's calendar writes;
        // both calendar permissions are granted so the writes happen.
        Calendar calendar = Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Activity main = logIn(launch());
        main = AppDriver.click(AppDriver.click(main, "Agenda"), "WORKSHOP: DESIGNING ATTENDEE JOURNEYS");
        main = AppDriver.click(main, "Bookmark");
        // Waits until the server holds the bookmark, then expects exactly one calendar event and a
        // reminder of 15 minutes.
        AppDriver.waitFor(() -> serverBookmarks().contains("s-103"));
        assertEquals(1, calendar.events.size());
        assertEquals(Integer.valueOf(15), calendar.reminders.get(0).getAsInteger(CalendarContract.Reminders.MINUTES));

        // My Schedule lists only bookmarked sessions: the workshop is shown and the unbookmarked
        // panel is not.
        main = AppDriver.frames(AppDriver.click(AppDriver.openDrawer(main), "My Schedule"));
        View schedule = top(main, AgendaListingPagerFragment.class).getView();
        assertShown(schedule, "WORKSHOP: DESIGNING ATTENDEE JOURNEYS");
        assertNull(AppDriver.find(schedule, "PANEL: HYBRID AUDIENCES"));

        main = AppDriver.click(main, "WORKSHOP: DESIGNING ATTENDEE JOURNEYS");
        main = AppDriver.click(main, "Bookmark");
        // Unbookmarking removes it on the server and deletes the calendar event, leaving zero.
        AppDriver.waitFor(() -> !serverBookmarks().contains("s-103"));
        assertEquals(0, calendar.events.size());

        main = AppDriver.click(main, "Bookmark");
        AppDriver.waitFor(() -> serverBookmarks().contains("s-103"));
        // Bookmarking again writes one new event.
        assertEquals(1, calendar.events.size());
        // without write permission the calendar is neither cleared nor written: the permissions are asked for
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_CALENDAR);
        main = AppDriver.click(main, "Bookmark");
        AppDriver.waitFor(() -> !serverBookmarks().contains("s-103"));
        assertEquals(1, calendar.events.size());
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_CALENDAR));
        // Bookmarking again while still denied reaches the server; the event count stays at 1.
        main = AppDriver.click(main, "Bookmark");
        AppDriver.waitFor(() -> serverBookmarks().contains("s-103"));
        assertEquals(1, calendar.events.size());
        // A last unbookmark leaves s-103 off the server again.
        main = AppDriver.click(main, "Bookmark");
        AppDriver.waitFor(() -> !serverBookmarks().contains("s-103"));
    }

    @Test
    public void myScheduleShowsOneScheduleAfterItIsRecreated() {
        launch();
        // The activity is set up and then recreated, so a schedule fragment restored from saved
        // state meets a fresh onCreate.
        ActivityController<MyScheduleActivity> schedule = Robolectric.buildActivity(MyScheduleActivity.class).setup();
        schedule.recreate();
        int shown = 0;
        // The support library's list can hold null entries, so they are skipped; exactly one
        // fragment in my_schedule_content means recreation added no second schedule.
        for (Fragment fragment : schedule.get().getSupportFragmentManager().getFragments()) {
            shown += fragment != null && fragment.getId() == R.id.my_schedule_content ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @Test
    public void sessionSetsListTheSetsAndASetOpensItsSessions() {
        // More, then Tracks, opens the set listing, which ends with the appended All Sessions set.
        Activity main = AppDriver.click(AppDriver.click(launch(), "More"), "Tracks");
        assertShown(top(main, SessionSetListingFragment.class).getView(), "Main Stage", "Workshops", "Social Programme", "All Sessions");
        // The social set shows only its own sessions, so the keynote from the main stage is
        // absent.
        main = AppDriver.click(main, "Social Programme");
        assertShown(main, "SEPTEMBER 13", "WELCOME RECEPTION", "HARBOUR TERRACE");
        assertNull(AppDriver.find(main.getWindow().getDecorView(), "OPENING KEYNOTE: THE NEXT DECADE OF EVENTS"));
    }

    /** A bookmark delete that the server answers with success and no body counts as done. */
    @Test
    public void aBookmarkDeleteAnsweredWithoutABodySucceeds() throws Exception {
        launch();
        // An HttpServer on port 0 gets an ephemeral port; every path is answered 204 with length
        // -1, which in HttpServer means no response body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            // A fresh SessionServiceApiImpl whose private mApiService is swapped by reflection for
            // a Gson Retrofit client aimed at that server, so removeBookmark meets the empty 204.
            SessionServiceApiImpl service = new SessionServiceApiImpl(
                    ((ActigageApplication) RuntimeEnvironment.getApplication()).getAppComponent());
            Field api = SessionServiceApiImpl.class.getDeclaredField("mApiService");
            api.setAccessible(true);
            api.set(service, new Retrofit.Builder().baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                    .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class));
            final List<String> answers = new ArrayList<>();
            service.removeBookmark("bookmark-1", new SessionServiceApi.BookmarkCallback() {
                @Override
                public void onSuccess(BookmarkResponse bookmarkResponse) {
                    answers.add("success");
                }

                @Override
                public void onFailed() {
                    answers.add("failed");
                }
            });
            // The callback comes asynchronously; "[success]" means onSuccess answered and onFailed
            // had not been called before it.
            AppDriver.waitFor(() -> !answers.isEmpty());
            assertEquals("[success]", answers.toString());
        } finally {
            // Stopping with no delay in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    /**
     * A set looked up by id, with none stored, is reported not found when the sets lack it or fail to load (no event),
     * through the app's one session set service.
     */
    @Test
    public void aSetLookupAnswersNotFoundWhenTheSetsLackItOrFail() throws Exception {
        launch();
        AppComponent component = ((ActigageApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        // The repository's private service is read by reflection so each new repository below
        // shares the app's one service.
        Field shared = SessionSetRepositoryImpl.class.getDeclaredField("mSessionSetItemsServiceApi");
        shared.setAccessible(true);
        SessionSetItemsServiceApi service = (SessionSetItemsServiceApi) shared.get(component.sessionSetRepository());
        // Runs once with the event id and once with null.
        for (String eventId : new String[]{"gevx2016", null}) {
            // Clears the stored sets so the lookup cannot be answered locally and has to go
            // through the service.
            SessionSetItemsPersistenceEndpoint.persistSessionSetItems(null);
            final List<String> answers = new ArrayList<>();
            new SessionSetRepositoryImpl(component, eventId, service).getSessionSet("set-none",
                    new SessionSetRepository.LoadSessionSetItemCallback<SessionSet>() {
                        @Override
                        public void onSessionSetItemsLoaded(SessionSet set) {
                            answers.add(set.getId());
                        }

                        @Override
                        public void onNotFound() {
                            answers.add("not found");
                        }
                    });
            AppDriver.waitFor(() -> !answers.isEmpty());
            // The event id is the failure message, telling which round failed.
            assertEquals(eventId, "[not found]", answers.toString());
        }
    }

    /** Unsent bookmarks are pushed before the server's are pulled, else the pull would drop them; with none unsent the pull still runs. */
    @Test
    public void startPushesUnsentBookmarksThenPullsTheServers() throws Exception {
        logIn(launch());
        ApiService api = ((ActigageApplication) RuntimeEnvironment.getApplication()).getAppComponent().apiService();
        // A bookmark made as if from another device, for s-301, exists only on the server.
        api.addBookmark("gevx2016", bookmark("other-device-301", "s-301")).execute();
        List<Session> stored = PrefsWrapper.getInstance().getSessionList();
        // Local state: s-101 bookmarked but not synced, s-202 bookmarked and marked synced though
        // the server lacks it, every other session not bookmarked.
        for (Session session : stored) {
            session.bookmarked = session.id.equals("s-101") || session.id.equals("s-202");
            session.bookmarkSynced = session.id.equals("s-202");
            session.bookmarkId = session.bookmarked ? "local-" + session.id : null;
        }
        PrefsWrapper.getInstance().saveSessionList(stored);

        // Relaunching runs the sync. The expected [s-101, s-301] follows: s-101 is pushed and
        // kept, s-202 is dropped because the server lacks it, and s-301 is pulled. The order is
        // that of the stored list.
        launch();
        AppDriver.waitFor(() -> storedBookmarks().equals(Arrays.asList("s-101", "s-301")));
        assertTrue(serverBookmarks().containsAll(Arrays.asList("s-101", "s-301")));

        // A second round with nothing unsent: the pull alone must add s-302.
        api.addBookmark("gevx2016", bookmark("other-device-302", "s-302")).execute();
        launch();
        AppDriver.waitFor(() -> storedBookmarks().equals(Arrays.asList("s-101", "s-301", "s-302")));
        // Cleanup deletes by bookmark id; the pushed s-101 is found under local-s-101, the id it
        // was stored with.
        for (String id : new String[]{"local-s-101", "other-device-301", "other-device-302"}) {
            api.deleteBookmark(id).execute();
        }
    }

    /** Bookmarks pulled while no listing is stored leave nothing to merge, and the pull still reports done. */
    @Test
    public void bookmarksPulledWithNoListingStoredReportDone() throws Exception {
        logIn(launch());
        AppComponent component = ((ActigageApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        // A server bookmark for s-104 exists while the stored list is cleared, so the pull has
        // nothing to merge into.
        component.apiService().addBookmark("gevx2016", bookmark("other-device-401", "s-104")).execute();
        PrefsWrapper.getInstance().saveSessionList(null);
        final List<String> answers = new ArrayList<>();
        try {
            component.sessionRepository().updateSessionBookmarks("gevx2016", new SessionRepository.UpdateBookmarksResponseCallback() {
                @Override
                public void onUpdated() {
                    answers.add("updated");
                }

                @Override
                public void onFailed() {
                    answers.add("failed");
                }
            });
            AppDriver.waitFor(() -> !answers.isEmpty());
        } finally {
            // The server bookmark is deleted in finally, even when the wait times out.
            component.apiService().deleteBookmark("other-device-401").execute();
        }
        assertEquals("[updated]", answers.toString());
    }

    @Test
    public void sessionsGroupByDayInTimeOrder() {
        // Three days given out of order, including out of order within a day.
        List<Session> sessions = Arrays.asList(session("b", "2016-09-14T13:00"), session("c", "2016-09-15T09:00"),
                session("a2", "2016-09-13T11:00"), session("a1", "2016-09-13T09:00"), session("b0", "2016-09-14T08:30"));
        AgendaGroupsHelper helper = new AgendaGroupsHelper();
        // Passes a modifiable ArrayList copy instead of the fixed-size Arrays.asList view.
        List<AgendaGroup> groups = helper.splitSessionToGroups(new ArrayList<>(sessions));

        assertEquals(3, groups.size());
        // Days come in ascending order and sessions within a day by start time, so b0 at 8:30
        // comes before b at 13:00.
        assertEquals("[a1, a2] [b0, b] [c]", ids(groups.get(0)) + " " + ids(groups.get(1)) + " " + ids(groups.get(2)));
        assertEquals("September 14", groups.get(1).getDate());
        // The day lookup ignores case, finding "SEPTEMBER 15" at index 2; a day with no group
        // gives -1.
        assertEquals(2, helper.findAgendaGroup(groups, "SEPTEMBER 15"));
        assertEquals(-1, helper.findAgendaGroup(groups, "September 16"));
    }

    @Test
    public void aSetKeepsItsSessionsAndTheAllSetIsAddedOnceLast() {
        List<Session> sessions = Arrays.asList(session("a", "2016-09-13T09:00", "set-main", "SET-SOCIAL"),
                session("b", "2016-09-13T10:00", "set-workshops"), session("c", "2016-09-13T11:00"));
        // The set id matches regardless of case: set-social finds a's "SET-SOCIAL"; an unknown set
        // gives an empty list.
        assertEquals("[a]", ids(SessionSetFilter.filterSessions("set-social", sessions)));
        assertEquals("[]", ids(SessionSetFilter.filterSessions("set-none", sessions)));

        List<SessionSet> sets = new ArrayList<>(Arrays.asList(set("set-main", 2), set("set-social", 5)));
        AllSessionItemSetProvider.appendAllSessionSetInstance(sets, 0);
        // Appending twice still adds the All set only once, at the end.
        AllSessionItemSetProvider.appendAllSessionSetInstance(sets, 0);
        assertEquals(3, sets.size());
        assertEquals(AgendaFragementTab.ID_SESSION_SET_ITEM_ALL, sets.get(2).getId());
        assertEquals("All Sessions", sets.get(2).getName());
        // Its order, 5, equals the highest order among the sets given (2 and 5).
        assertEquals(5, sets.get(2).getOrder());
    }

    @Test
    public void aSessionTakesItsYearAndDayFromTheSessionDateAndOnlyTheTimeFromItsTimes() {
        Session session = session("t", "2016-09-13T09:00");
        // The times sit on the epoch day; only their time of day is used, the date comes from
        // sessionDate, and with offsets of "0" the result is in UTC.
        session.startTime = Date.from(Instant.parse("1970-01-01T09:00:00Z"));
        session.endTime = Date.from(Instant.parse("1970-01-01T10:30:00Z"));
        assertEquals(Instant.parse("2016-09-13T09:00:00Z"), session.getRealStartDateWithOffset().toInstant());
        assertEquals(Instant.parse("2016-09-13T10:30:00Z"), session.getRealEndDateWithOffset().toInstant());
    }

    @Test
    public void aPersonInTwoGroupsIsAMemberOfBothAndAMalformedMemberListThrows() throws Exception {
        DatabaseManager db = DatabaseManager.getInstance();
        // org.json accepts single quotes and unquoted keys; p-1 belongs to both groups and is
        // counted in each.
        db.createGroup(new Group(null, new JSONObject("{id:'g-a',people:['p-1','p-2']}")));
        db.createGroup(new Group(null, new JSONObject("{id:'g-b',people:['p-1']}")));
        assertEquals(2, db.getGroup("g-a").peopleIds.size());
        assertEquals(1, db.getGroup("g-b").peopleIds.size());
        try {
            // A people value that is a string and not an array must throw
            // IllegalArgumentException.
            new Group(null, new JSONObject("{id:'g-c',people:'p-3'}"));
            fail("a malformed member list built a group");
        } catch (IllegalArgumentException expected) {
        }
    }

    /** The stored session with that id. */
    static Session stored(String id) {
        // Searches the stored session list; a missing id throws AssertionError naming that id, so
        // a test fails rather than going on with null.
        for (Session session : PrefsWrapper.getInstance().getSessionList()) {
            if (session.id.equals(id)) {
                return session;
            }
        }
        throw new AssertionError(id);
    }

    static Session session(String id, String start, String... sets) {
        Session session = new Session();
        session.id = id;
        // start is "yyyy-MM-ddTHH:mm"; appending ":00Z" makes a UTC instant, and start and end are
        // equal.
        session.startTime = session.endTime = Date.from(Instant.parse(start + ":00Z"));
        // The first ten characters give the day, at midnight UTC, e.g. "2016-09-13T00:00:00Z".
        session.sessionDate = Date.from(Instant.parse(start.substring(0, 10) + "T00:00:00Z"));
        // Zero offsets keep the computed start and end dates in UTC.
        session.startTimeOffset = session.endTimeOffset = "0";
        session.setSessionSets(Arrays.asList(sets));
        return session;
    }

    static SessionSet set(String id, int order) {
        SessionSet set = new SessionSet();
        set.setId(id);
        set.setOrder(order);
        return set;
    }

    static BookmarkRequest bookmark(String id, String sessionId) {
        BookmarkRequest request = new BookmarkRequest();
        request.setId(id);
        request.setResourceId(sessionId);
        request.setResourceName("sessions");
        return request;
    }

    static String ids(AgendaGroup group) {
        // Ids print through List.toString, e.g. "[a1, a2]".
        return ids(group.getSessions());
    }

    static String ids(List<Session> sessions) {
        List<String> ids = new ArrayList<>();
        for (Session session : sessions) {
            ids.add(session.id);
        }
        return ids.toString();
    }

    /** The ids of the sessions stored on the device as bookmarked. */
    static List<String> storedBookmarks() {
        List<String> ids = new ArrayList<>();
        // Kept in stored-list order, which the sync test's equals checks rely on.
        for (Session session : PrefsWrapper.getInstance().getSessionList()) {
            if (session.bookmarked) {
                ids.add(session.id);
            }
        }
        return ids;
    }

    static Activity launch() {
        AppDriver.startServer();
        return AppDriver.start(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    /** Logs in through the drawer's Log in button and the login screen, which covers the main screen meanwhile. */
    static Activity logIn(Activity main) throws Exception {
        Activity login = AppDriver.click(AppDriver.openDrawer(main), "Log in");
        // Pauses the main screen while the login screen covers it, and resumes it once the login
        // screen is finishing.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        ((EditText) login.findViewById(R.id.email)).setText("jordan.lee@example.com");
        ((EditText) login.findViewById(R.id.password)).setText("Summit2016!");
        AppDriver.tap(login, login.findViewById(R.id.btnLogin));
        AppDriver.waitFor(login::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).closeDrawers();
        // Settles the main screen after the drawer is closed and returns it through
        // AppDriver.frames.
        return AppDriver.frames(AppDriver.settle(main));
    }

    /** The session ids the server holds as the logged-in user's bookmarks, asked through the app's own API client. */
    static List<String> serverBookmarks() throws Exception {
        List<String> ids = new ArrayList<>();
        // Reads the body of the bookmark list for event gevx2016 and collects each bookmark's
        // resource id, which is a session id.
        for (BookmarkResponse bookmark : ((ActigageApplication) RuntimeEnvironment.getApplication()).getAppComponent()
                .apiService().requestBookmarkedSessions("gevx2016").execute().body()) {
            ids.add(bookmark.getResourceId());
        }
        return ids;
    }

    static void assertShown(Activity activity, String... texts) {
        assertShown(activity.getWindow().getDecorView(), texts);
    }

    static void assertShown(View view, String... texts) {
        for (String text : texts) {
            // The missing text is the assertion message.
            assertNotNull(text, AppDriver.find(view, text));
        }
    }

    /** The last added fragment of that type anywhere in the activity (screens are pushed on top of each other). */
    public static <T extends Fragment> T top(Activity activity, Class<T> type) {
        return last(((FragmentActivity) activity).getSupportFragmentManager(), type);
    }

    /**
     * Walks every added fragment and, recursively, its child fragments; the last match in list
     * order wins, and a match found among a fragment's children wins over that fragment. With A (a
     * T) holding child B (a T), followed by C (not a T), the result is B.
     */
    private static <T extends Fragment> T last(FragmentManager manager, Class<T> type) {
        T found = null;
        // A null fragment list is treated as empty.
        for (Fragment fragment : manager.getFragments() == null ? new ArrayList<Fragment>() : manager.getFragments()) {
            if (fragment != null && fragment.isAdded()) {
                found = type.isInstance(fragment) ? type.cast(fragment) : found;
                T inner = last(fragment.getChildFragmentManager(), type);
                found = inner != null ? inner : found;
            }
        }
        return found;
    }

    /** The device calendar: one calendar, and the events and reminders the app writes or deletes. */
    public static class Calendar extends ContentProvider {
        final Map<Long, ContentValues> events = new LinkedHashMap<>();
        final List<ContentValues> reminders = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query, whatever its URI or selection, answers one calendar with id 1 under the
            // test account name.
            MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Calendars._ID, CalendarContract.Calendars.ACCOUNT_NAME});
            cursor.addRow(new Object[]{1, "jordan.lee@example.com"});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (uri.equals(CalendarContract.Reminders.CONTENT_URI)) {
                reminders.add(values);
                // A reminder's id is the list size after adding, so the first is 1.
                return ContentUris.withAppendedId(uri, reminders.size());
            }
            // Event ids are the count plus 100: the first is 100, and after its deletion the next
            // insert gets 100 again.
            long id = events.size() + 100;
            events.put(id, values);
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes the event whose id ends the URI, returning 1 if one was removed and 0
            // otherwise.
            return events.remove(ContentUris.parseId(uri)) != null ? 1 : 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
