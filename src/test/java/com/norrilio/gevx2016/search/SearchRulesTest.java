/*
 * Checks the global search below the screens and on them: which cached sessions, speakers and
 * companies a query finds and in what order, when a list row shows a type header, and how the
 * search screen and the detail screen handle an item. cache writes the four lists through
 * PrefsWrapper, and search then builds a repository over them and returns the matches of one
 * query. The JSON constants are parsed by Gson into the model classes.
 */
package com.norrilio.gevx2016.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.fragment.exhibitor.model.ExhibitorsContent;
import com.norrilio.gevx2016.fragment.sponsor.model.SponsorsContent;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.model.Speaker;
import com.norrilio.gevx2016.search.data.InMemorySearchableItemsRepository;
import com.norrilio.gevx2016.search.data.SearchRepository;
import com.norrilio.gevx2016.search.data.SearchableItemsServiceApiImpl;
import com.norrilio.gevx2016.searchdetail.SearchDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The rules the global search rests on: matching, grouping by type, headers, the caches it reads, the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {
    private static final Gson GSON = new Gson();
    private static final String SESSION = "{id:'s1',title:'Venue Tour',description:'Walk the hall'}";
    private static final String SPEAKER = "{id:'p1',firstName:'Sofia',lastName:'Rossi',company:'Greenfield Venues'}";
    /**
     * EXHIBITOR and SPONSOR share id c1 and differ only in the sponsor type, so both describe the
     * same company.
     */
    private static final String EXHIBITOR = "{id:'c1',companyName:'Lumen Events',boothNumber:'A01',companyTypes:['exhibitor'],"
            + "pinLocations:[{mapId:'fp-hall-a',x:160,y:240}]}";
    private static final String SPONSOR = "{id:'c1',companyName:'Lumen Events',boothNumber:'A01',companyTypes:['exhibitor','sponsor'],"
            + "pinLocations:[{mapId:'fp-hall-a',x:160,y:240}]}";

    /**
     * A new repository on each call, so no state from an earlier query carries over; the callback
     * must run before getSearchableItems returns, or out.get(0) throws.
     */
    private static List<Searchable> search(String query) {
        final List<List<Searchable>> out = new ArrayList<>();
        SearchRepository repository = new InMemorySearchableItemsRepository(new SearchableItemsServiceApiImpl());
        repository.getSearchableItems(query, new SearchRepository.LoadSearchableItemsCallback() {
            @Override
            public void onSearchItemsLoaded(List<Searchable> items) {
                out.add(items);
            }
        });
        return out.get(0);
    }

    private static void cache(String sessions, String speakers, String exhibitors, String sponsors) {
        PrefsWrapper prefs = PrefsWrapper.newInstance(RuntimeEnvironment.getApplication());
        prefs.saveSessionList(Arrays.asList(GSON.fromJson(sessions, Session[].class)));
        prefs.saveSpeakerList(Arrays.asList(GSON.fromJson(speakers, Speaker[].class)));
        // Company lists are wrapped in a companies field, the shape ExhibitorsContent and
        // SponsorsContent are parsed from.
        prefs.saveExhibitorsContent(GSON.fromJson("{companies:" + exhibitors + "}", ExhibitorsContent.class));
        prefs.saveSponsorsContent(GSON.fromJson("{companies:" + sponsors + "}", SponsorsContent.class));
    }

    @Test
    public void matchesAnyFieldIgnoringCaseOnceAndGroupsByType() {
        cache("[" + SESSION + "]", "[" + SPEAKER + "]", "[]", "[]");
        // VENUE matches the session's title and the speaker's company regardless of case, and
        // sessions come before speakers.
        List<Searchable> venue = search("VENUE");
        assertEquals(2, venue.size());
        assertEquals("s1", venue.get(0).getId());
        assertEquals("p1", venue.get(1).getId());
        // both of Rossi's name fields hold an "o"; she is listed once, after the session of "Tour"
        List<Searchable> o = search("o");
        assertEquals(Arrays.asList("s1", "p1"), Arrays.asList(o.get(0).getId(), o.get(1).getId()));
        assertEquals(2, o.size());
        // No match gives an empty list, while an empty query gives null rather than a list.
        assertTrue(search("zebra").isEmpty());
        assertNull(search(""));
    }

    @Test
    public void sponsorCacheWinsOverExhibitorCacheForTheSameCompany() {
        cache("[]", "[]", "[" + EXHIBITOR + "]", "[" + SPONSOR + "]");
        // Lowercase a01 still matches booth A01; the single result has the sponsor view type, so
        // the sponsor entry replaces the exhibitor entry with the same id.
        List<Searchable> found = search("a01");
        assertEquals(1, found.size());
        assertEquals(Searchable.SearchableType.SPONSOR.ordinal(), found.get(0).getItemViewType());
    }

    @Test
    public void headerAtTheStartAndWhereTheTypeChanges() {
        List<Searchable> items = Arrays.<Searchable>asList(GSON.fromJson(SESSION, Session.class),
                GSON.fromJson(SESSION, Session.class), GSON.fromJson(SPEAKER, Speaker.class));
        // Traced on session, session, speaker: index 0 starts a header, index 1 repeats the type
        // so shows none, index 2 changes to speaker so shows one.
        assertTrue(SearchListingUtil.showHeader(items, 0, items.get(0)));
        assertFalse(SearchListingUtil.showHeader(items, 1, items.get(1)));
        assertTrue(SearchListingUtil.showHeader(items, 2, items.get(2)));
        // Index 3 lies past the end of the three-item list and gets no header.
        assertFalse(SearchListingUtil.showHeader(items, 3, items.get(2)));
    }

    @Test
    public void theSearchViewOpensAnItemsDetailWhenAskedTo() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SearchableFragment results = null;
        // The result fragment is looked up among those the activity added; if none is a
        // SearchableFragment, results stays null and the call below throws.
        for (android.support.v4.app.Fragment fragment : search.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchableFragment) {
                results = (SearchableFragment) fragment;
            }
        }
        results.moveToSearchableItemDetail(GSON.fromJson(SPEAKER, Speaker.class));
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The -1 default tells a missing type extra apart from SPEAKER's ordinal.
        assertEquals(Searchable.SearchableType.SPEAKER.ordinal(), detail.getIntExtra(SearchActivity.KEY_SEARCHABLE_TYPE, -1));
    }

    @Test
    public void companyDetailFromSearchShowsItAndItsBoothTapStaysPut() {
        Company company = GSON.fromJson(SPONSOR, Company.class);
        // The detail screen gets the two extras the search screen sends: the item's JSON and its
        // view type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDetailActivity.class)
                .putExtra(SearchActivity.KEY_SEARCHABLE, company.serializedJson())
                .putExtra(SearchActivity.KEY_SEARCHABLE_TYPE, company.getItemViewType());
        Activity detail = Robolectric.buildActivity(SearchDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View booth = detail.findViewById(R.id.fragment_exhibitor_details_booth_number);
        assertEquals("Booth Number: A01", ((android.widget.TextView) booth).getText().toString());
        // The booth click must not replace the detail content: the same view instance is still
        // found after the looper has idled.
        booth.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(booth, detail.findViewById(R.id.fragment_exhibitor_details_booth_number));
    }
}
