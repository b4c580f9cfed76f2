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
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.engine.DatabaseManager;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.engine.api.model.BookmarkRequest;
import com.norrilio.gevx2016.engine.api.model.BookmarkResponse;
import com.norrilio.gevx2016.model.AgendaGroup;
import com.norrilio.gevx2016.model.Group;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.model.helper.AgendaGroupsHelper;
import com.norrilio.gevx2016.sessionset.SessionSetListingFragment;
import com.norrilio.gevx2016.sessionset.entity.SessionSet;
import com.norrilio.gevx2016.sessionset.helper.AllSessionItemSetProvider;
import com.norrilio.gevx2016.sessionset.helper.SessionSetFilter;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Jobs 4 to 7 run from the launcher against the event server replacement (a tall screen shows whole details),
 * then the rules they rest on: the day grouping, session set filtering, the bookmark sync at start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AgendaTest {

    @Test
    public void agendaPagesByDayAndOpensASessionsDetail() {
        Activity main = AppDriver.click(launch(), "Agenda");
        assertShown(main, "SEPTEMBER 13", "OPENING KEYNOTE: THE NEXT DECADE OF EVENTS", "9:00AM - 10:00AM", "ROOM 2A");
        main = AppDriver.frames(AppDriver.click(main, "Next day"));
        assertShown(main, "SEPTEMBER 14", "CASE STUDY: SUSTAINABLE VENUES", "ROOM 1B");
        main = AppDriver.frames(AppDriver.click(main, "Previous day"));
        main = AppDriver.click(main, "PANEL: HYBRID AUDIENCES");

        View detail = top(main, AgendaDetailViewPagerContainerFragment.class).getView();
        assertShown(detail, "PANEL: HYBRID AUDIENCES", "10:30AM - 11:30AM", "MAIN HALL", "PANEL", "DIGITAL",
                "MODERATOR", "Carlos Mendes", "PANELISTS", "Henrik Lindqvist", "Mei Tanaka");
        main = AppDriver.click(main, "Carlos Mendes");
        assertNotNull(top(main, com.norrilio.gevx2016.fragment.speakers.SpeakersDetailPagerFragment.class));
    }

    @Test
    public void featuredSessionLinkOpensThatSessionEvenWithNothingStored() {
        Activity main = launch();
        PrefsWrapper.getsInstance().saveSessionList(null);
        main = AppDriver.click(main, "Opening Keynote: The Next Decade of Events");
        assertShown(top(main, SessionDetailFragment.class).getView(),
                "OPENING KEYNOTE: THE NEXT DECADE OF EVENTS", "9:00AM - 10:00AM", "KEYNOTE");
    }

    @Test
    public void bookmarkReachesServerCalendarAndMySchedule() throws Exception {
        Calendar calendar = Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Activity main = logIn(launch());
        main = AppDriver.click(AppDriver.click(main, "Agenda"), "WORKSHOP: DESIGNING ATTENDEE JOURNEYS");
        main = AppDriver.click(main, "Bookmark");
        AppDriver.waitFor(() -> serverBookmarks().contains("s-103"));
        assertEquals(1, calendar.events.size());
        assertEquals(Integer.valueOf(15), calendar.reminders.get(0).getAsInteger(CalendarContract.Reminders.MINUTES));

        main = AppDriver.frames(AppDriver.click(AppDriver.openDrawer(main), "My Schedule"));
        View schedule = top(main, AgendaListingPagerFragment.class).getView();
        assertShown(schedule, "WORKSHOP: DESIGNING ATTENDEE JOURNEYS");
        assertNull(AppDriver.find(schedule, "PANEL: HYBRID AUDIENCES"));

        main = AppDriver.click(main, "WORKSHOP: DESIGNING ATTENDEE JOURNEYS");
        main = AppDriver.click(main, "Bookmark");
        AppDriver.waitFor(() -> !serverBookmarks().contains("s-103"));
        assertEquals(0, calendar.events.size());
    }

    @Test
    public void sessionSetsListTheSetsAndASetOpensItsSessions() {
        Activity main = AppDriver.click(AppDriver.click(launch(), "More"), "Tracks");
        assertShown(top(main, SessionSetListingFragment.class).getView(), "Main Stage", "Workshops", "Social Programme", "All Sessions");
        main = AppDriver.click(main, "Social Programme");
        assertShown(main, "SEPTEMBER 13", "WELCOME RECEPTION", "HARBOUR TERRACE");
        assertNull(AppDriver.find(main.getWindow().getDecorView(), "OPENING KEYNOTE: THE NEXT DECADE OF EVENTS"));
    }

    /** Unsent bookmarks are pushed before the server's are pulled, else the pull would drop them; with none unsent the pull still runs. */
    @Test
    public void startPushesUnsentBookmarksThenPullsTheServers() throws Exception {
        logIn(launch());
        ApiService api = ((ActigageApplication) RuntimeEnvironment.getApplication()).getAppComponent().apiService();
        api.addBookmark("gevx2016", bookmark("other-device-301", "s-301")).execute();
        List<Session> stored = PrefsWrapper.getsInstance().getSessionList();
        for (Session session : stored) {
            session.bookmarked = session.id.equals("s-101") || session.id.equals("s-202");
            session.bookmarkSynced = session.id.equals("s-202");
            session.bookmarkId = session.bookmarked ? "local-" + session.id : null;
        }
        PrefsWrapper.getsInstance().saveSessionList(stored);

        launch();
        AppDriver.waitFor(() -> storedBookmarks().equals(Arrays.asList("s-101", "s-301")));
        assertTrue(serverBookmarks().containsAll(Arrays.asList("s-101", "s-301")));

        api.addBookmark("gevx2016", bookmark("other-device-302", "s-302")).execute();
        launch();
        AppDriver.waitFor(() -> storedBookmarks().equals(Arrays.asList("s-101", "s-301", "s-302")));
        for (String id : new String[]{"local-s-101", "other-device-301", "other-device-302"}) {
            api.deleteBookmark(id).execute();
        }
    }

    @Test
    public void sessionsGroupByDayInTimeOrder() {
        List<Session> sessions = Arrays.asList(session("b", "2016-09-14T13:00"), session("c", "2016-09-15T09:00"),
                session("a2", "2016-09-13T11:00"), session("a1", "2016-09-13T09:00"), session("b0", "2016-09-14T08:30"));
        AgendaGroupsHelper helper = new AgendaGroupsHelper();
        List<AgendaGroup> groups = helper.splitSessionToGroups(new ArrayList<>(sessions));

        assertEquals(3, groups.size());
        assertEquals("[a1, a2] [b0, b] [c]", ids(groups.get(0)) + " " + ids(groups.get(1)) + " " + ids(groups.get(2)));
        assertEquals("September 14", groups.get(1).getDate());
        assertEquals(2, helper.findAgendaGroup(groups, "SEPTEMBER 15"));
        assertEquals(-1, helper.findAgendaGroup(groups, "September 16"));
    }

    @Test
    public void aSetKeepsItsSessionsAndTheAllSetIsAddedOnceLast() {
        List<Session> sessions = Arrays.asList(session("a", "2016-09-13T09:00", "set-main", "SET-SOCIAL"),
                session("b", "2016-09-13T10:00", "set-workshops"), session("c", "2016-09-13T11:00"));
        assertEquals("[a]", ids(SessionSetFilter.filterSessions("set-social", sessions)));
        assertEquals("[]", ids(SessionSetFilter.filterSessions("set-none", sessions)));

        List<SessionSet> sets = new ArrayList<>(Arrays.asList(set("set-main", 2), set("set-social", 5)));
        AllSessionItemSetProvider.appendAllSessionSetInstance(sets, 0);
        AllSessionItemSetProvider.appendAllSessionSetInstance(sets, 0);
        assertEquals(3, sets.size());
        assertEquals(AgendaFragementTab.ID_SESSION_SET_ITEM_ALL, sets.get(2).getId());
        assertEquals("All Sessions", sets.get(2).getName());
        assertEquals(5, sets.get(2).getOrder());
    }

    @Test
    public void aSessionTakesItsYearAndDayFromTheSessionDateAndOnlyTheTimeFromItsTimes() {
        Session session = session("t", "2016-09-13T09:00");
        session.startTime = Date.from(Instant.parse("1970-01-01T09:00:00Z"));
        session.endTime = Date.from(Instant.parse("1970-01-01T10:30:00Z"));
        assertEquals(Instant.parse("2016-09-13T09:00:00Z"), session.getRealStartDateWithOffset().toInstant());
        assertEquals(Instant.parse("2016-09-13T10:30:00Z"), session.getRealEndDateWithOffset().toInstant());
    }

    @Test
    public void aPersonInTwoGroupsIsAMemberOfBothAndAMalformedMemberListThrows() throws Exception {
        DatabaseManager db = DatabaseManager.getInstance();
        db.createGroup(new Group(null, new JSONObject("{id:'g-a',people:['p-1','p-2']}")));
        db.createGroup(new Group(null, new JSONObject("{id:'g-b',people:['p-1']}")));
        assertEquals(2, db.getGroup("g-a").peopleIds.size());
        assertEquals(1, db.getGroup("g-b").peopleIds.size());
        try {
            new Group(null, new JSONObject("{id:'g-c',people:'p-3'}"));
            fail("a malformed member list built a group");
        } catch (IllegalArgumentException expected) {
        }
    }

    static Session session(String id, String start, String... sets) {
        Session session = new Session();
        session.id = id;
        session.startTime = session.endTime = Date.from(Instant.parse(start + ":00Z"));
        session.sessionDate = Date.from(Instant.parse(start.substring(0, 10) + "T00:00:00Z"));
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
        for (Session session : PrefsWrapper.getsInstance().getSessionList()) {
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
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        ((EditText) login.findViewById(R.id.email)).setText("jordan.lee@example.com");
        ((EditText) login.findViewById(R.id.password)).setText("Summit2016!");
        AppDriver.tap(login, login.findViewById(R.id.btnLogin));
        AppDriver.waitFor(login::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).closeDrawers();
        return AppDriver.frames(AppDriver.settle(main));
    }

    /** The session ids the server holds as the logged-in user's bookmarks, asked through the app's own API client. */
    static List<String> serverBookmarks() throws Exception {
        List<String> ids = new ArrayList<>();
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
            assertNotNull(text, AppDriver.find(view, text));
        }
    }

    /** The last added fragment of that type anywhere in the activity (screens are pushed on top of each other). */
    static <T extends Fragment> T top(Activity activity, Class<T> type) {
        return last(((FragmentActivity) activity).getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T last(FragmentManager manager, Class<T> type) {
        T found = null;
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
            MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Calendars._ID, CalendarContract.Calendars.ACCOUNT_NAME});
            cursor.addRow(new Object[]{1, "jordan.lee@example.com"});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (uri.equals(CalendarContract.Reminders.CONTENT_URI)) {
                reminders.add(values);
                return ContentUris.withAppendedId(uri, reminders.size());
            }
            long id = events.size() + 100;
            events.put(id, values);
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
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
