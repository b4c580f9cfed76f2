/*
 * Exercises the speakers feature under Robolectric on a fixed 360x800dp screen. Most tests start
 * at the splash screen, open the Speakers tab, and then either tap through the UI or post response
 * wrappers on the application's Otto bus to replace what the screen shows. Order on screen is
 * checked by comparing global visible rectangles: left edges for tabs, top edges for list rows.
 * The remaining tests call the row binder, Speaker's JSON constructor and compareTo, and the
 * people repository's error path directly. The private helpers find views and build model objects
 * holding only the fields a test needs.
 */
package com.norrilio.gevx2016.speakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.AppDriver;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.SplashScreenActivity;
import com.norrilio.gevx2016.events.SpeakerResponseWrapper;
import com.norrilio.gevx2016.events.SpeakersResponseWrapper;
import com.norrilio.gevx2016.fragment.speakers.SpeakersViewHolder;
import com.norrilio.gevx2016.fragment.speakers.SpeakersViewHolderBinder;
import com.norrilio.gevx2016.helper.model.ListingConfig;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.Speaker;
import com.norrilio.gevx2016.model.SpeakerCategoriesResponseWrapper;
import com.norrilio.gevx2016.model.SpeakerCategory;
import com.norrilio.gevx2016.model.Tag;
import com.norrilio.gevx2016.people.PeopleRepository;
import com.norrilio.gevx2016.people.remote.PeopleApiRepositoryImpl;
import com.squareup.otto.Bus;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Speakers by category, a speaker's detail with their sessions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class SpeakersTest {

    @Test
    public void keynoteTabListsItsSpeakersAndTapOpensThatSpeakersSessions() {
        Activity main = openSpeakers();
        main = AppDriver.click(main, "Keynote Speakers");
        assertShown(main, "Henrik Lindqvist", "Amara Okafor", "Mei Tanaka");
        // Carlos Mendes is listed on the default tab, since the refresh test taps him there, so
        // his absence here shows that the Keynote tab filters by category.
        assertNull(AppDriver.find(root(main), "Carlos Mendes"));

        // the second row (sorted by last name) is Okafor: her page opens, with her sessions
        main = AppDriver.click(main, "Amara Okafor");
        // Only the detail pager is searched because the listing stays underneath; a search of the
        // whole window would also find names from the list.
        View page = detailPager(root(main));
        for (String text : new String[]{"Amara Okafor", "Chief Executive", "Lumen Events", "KEYNOTE",
                "OPENING KEYNOTE: THE NEXT DECADE OF EVENTS"}) {
            assertNotNull(text, AppDriver.find(page, text));
        }
        // Henrik Lindqvist is on the Keynote list behind the page, so he must be missing from the
        // pager itself.
        assertNull(AppDriver.find(page, "Henrik Lindqvist"));
    }

    @Test
    public void tabsFollowCategoryOrderAndEachListsItsSpeakersByLastName() {
        Activity main = openSpeakers();
        // Categories are posted out of order (Panel 2, Everyone 0, Keynote 1) to show that tabs
        // follow the order field, not the order of the list.
        bus().post(new SpeakerCategoriesResponseWrapper(Arrays.asList(category("10003", "Panel", 2),
                category("10001", "Everyone", 0), category("10002", "Keynote", 1)), ResponseStatus.SUCCESS));
        main = AppDriver.settle(main);
        // Equal tops put the tabs on one row, and increasing left edges give the order Everyone,
        // Keynote, Panel.
        assertTrue(top(main, "Everyone") == top(main, "Panel")
                && left(main, "Everyone") < left(main, "Keynote") && left(main, "Keynote") < left(main, "Panel"));

        // no categories: only in the all-speakers tab; two categories: in both
        SpeakersResponseWrapper speakers = new SpeakersResponseWrapper(Arrays.asList(
                speaker("x-1", "Bea", "Young", "10002", "10003"), speaker("x-2", "Zed", "Adams", "10002"),
                speaker("x-3", "Una", "Baker")), ResponseStatus.SUCCESS);
        // With last names Young, Adams and Baker, the current all-speakers tab must list Adams,
        // Baker, Young from top to bottom.
        bus().post(speakers);
        main = AppDriver.settle(main);
        assertTrue(top(main, "Zed Adams") < top(main, "Una Baker") && top(main, "Una Baker") < top(main, "Bea Young"));

        main = AppDriver.click(main, "Keynote");
        // Keynote is id 10002, which Young and Adams carry and Baker lacks, so only those two
        // show, still sorted by last name.
        assertTrue(top(main, "Zed Adams") < top(main, "Bea Young"));
        assertNull(AppDriver.find(root(main), "Una Baker"));

        main = AppDriver.click(main, "Panel");  // its page is built now, from the saved list: send ours again
        bus().post(speakers);
        main = AppDriver.settle(main);
        // Panel is id 10003, which only Young holds.
        assertShown(main, "Bea Young");
        assertNull(AppDriver.find(root(main), "Zed Adams"));
        assertNull(AppDriver.find(root(main), "Una Baker"));
    }

    @Test
    public void refreshedSpeakerWithInterestsUpdatesTheOpenDetail() {
        Activity main = AppDriver.click(openSpeakers(), "Carlos Mendes");
        assertShown(main, "Carlos Mendes", "PANEL");

        Speaker refreshed = speaker("sp-4", "Carlos", "Mendes", "10003");
        refreshed.interests = Arrays.asList(tag("Panel"), tag("Media"));
        // The refreshed copy keeps the same id and adds two interests; posting it as a
        // single-speaker response must update the page that is already open.
        bus().post(new SpeakerResponseWrapper(refreshed, ResponseStatus.SUCCESS));
        main = AppDriver.settle(main);
        // Interest names show in capitals, so the new tag Media must appear as MEDIA.
        assertShown(main, "PANEL", "MEDIA");
    }

    @Test
    public void aReusedRowKeepsItsPlaceholderWhenTheEarlierRowsPhotoArrives() {
        Activity main = openSpeakers();
        SpeakersViewHolder holder = new SpeakersViewHolder(
                LayoutInflater.from(main).inflate(R.layout.view_speaker_list_item, null));
        // A fresh 4x4 bitmap gives an object that assertSame can tell apart from any downloaded
        // image.
        Bitmap placeholder = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Speaker withPhoto = speaker("x-1", "Bea", "Young");
        withPhoto.avatar = AppDriver.startServer().getBaseUrl() + "/images/avatar-3.png";
        ArrayList<Speaker> rows = new ArrayList<>(Arrays.asList(withPhoto, speaker("x-2", "Zed", "Adams")));
        SpeakersViewHolderBinder binder = new SpeakersViewHolderBinder();
        // Binding row 0 starts loading its photo from the test server. Binding the same holder to
        // row 1, which has no avatar, before that load finishes imitates a recycled row.
        binder.bind(main, holder, rows, 0, new ListingConfig(placeholder), null);
        binder.bind(main, holder, rows, 1, new ListingConfig(placeholder), null);
        AppDriver.settle(main);
        ImageView photo = (ImageView) holder.itemView.findViewById(R.id.iv_photo);
        // The holder now shows row 1, so row 0's photo arriving during settle must not replace the
        // placeholder.
        assertSame(placeholder, ((BitmapDrawable) photo.getDrawable()).getBitmap());
    }

    @Test
    public void aSpeakerFromJsonKeepsLastNameAndCategoriesAndSpeakersWithoutOneSortAsEqual() throws Exception {
        Speaker okafor = new Speaker(null, new JSONObject("{id:'j-1',firstName:'Amara',lastName:'Okafor',categories:['10002']}"));
        assertEquals("Okafor", okafor.lastName);
        assertEquals(Arrays.asList("10002"), okafor.getCategories());

        Speaker ann = new Speaker(null, new JSONObject("{id:'j-2',firstName:'Ann'}"));
        Speaker bo = new Speaker(null, new JSONObject("{id:'j-3',firstName:'Bo'}"));
        // Two speakers without a last name compare as equal, and one with a last name sorts before
        // one without, checked in both directions.
        assertEquals(0, ann.compareTo(bo));
        assertTrue(okafor.compareTo(ann) < 0 && ann.compareTo(okafor) > 0);
    }

    @Test
    public void aFailedSpeakersFetchReachesThePeopleCallbacksOnError() {
        AppDriver.startServer();
        PeopleApiRepositoryImpl people = new PeopleApiRepositoryImpl(
                ((ActigageApplication) RuntimeEnvironment.getApplication()).getAppComponent(), "gevx2016");
        final List<Exception> errors = new ArrayList<>();
        people.getPeople(PeopleRepository.Filter.SPEAKER, new PeopleRepository.Callback<List<Speaker>>() {
            @Override public void onError(Exception exception) { errors.add(exception); }
            @Override public void onEmpty() { }
            @Override public void onReceive(List<Speaker> peopleList) { }
        });
        // No settle sits between post and assertion, so the repository's error callback must run
        // during post itself, and exactly one call is expected.
        bus().post(new SpeakersResponseWrapper(null, ResponseStatus.FAIL));
        assertEquals(1, errors.size());
    }

    private static Activity openSpeakers() {
        AppDriver.startServer();
        Activity main = AppDriver.start(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        return AppDriver.click(main, "Speakers");
    }

    /**
     * The bus comes from the application's component, so posts here reach the same subscribers as
     * the app's own responses.
     */
    private static Bus bus() {
        return ((ActigageApplication) RuntimeEnvironment.getApplication()).getAppComponent().eventBus();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The speaker detail pager (the main pager is a subclass), which covers the listing. */
    private static View detailPager(View view) {
        // Matching the exact class rather than using instanceof skips the main pager. The tree is
        // walked depth-first and the first match is returned.
        if (view.getClass() == ViewPager.class && view.getId() == R.id.pager) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = detailPager(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void assertShown(Activity activity, String... texts) {
        for (String text : texts) {
            assertNotNull(text, AppDriver.find(root(activity), text));
        }
    }

    private static Rect rect(Activity activity, String text) {
        View view = AppDriver.find(root(activity), text);
        // A missing text fails here with the text as its message, before any NullPointerException
        // can occur.
        assertNotNull(text, view);
        Rect r = new Rect();
        // Global coordinates let views under different parents, such as tabs and list rows, be
        // compared directly.
        view.getGlobalVisibleRect(r);
        return r;
    }

    private static int top(Activity activity, String text) {
        return rect(activity, text).top;
    }

    private static int left(Activity activity, String text) {
        return rect(activity, text).left;
    }

    private static SpeakerCategory category(String id, String name, int order) {
        SpeakerCategory category = new SpeakerCategory(id, name);
        category.order = order;
        return category;
    }

    private static Speaker speaker(String id, String firstName, String lastName, String... categories) {
        Speaker speaker = new Speaker();
        speaker.id = id;
        speaker.firstName = firstName;
        speaker.lastName = lastName;
        // No categories gives null rather than an empty list, so that speaker shows only on the
        // all-speakers tab, as the tabs test expects.
        speaker.setCategories(categories.length == 0 ? null : Arrays.asList(categories));
        return speaker;
    }

    private static Tag tag(String name) {
        Tag tag = new Tag();
        tag.name = name;
        return tag;
    }
}
