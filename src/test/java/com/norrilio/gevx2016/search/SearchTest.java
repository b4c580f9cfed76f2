/*
 * Drives the app from the splash screen through the Agenda and Speakers tabs to the search screen.
 * It sets a query and checks that matching session and speaker results appear under their
 * headings, then that tapping the speaker result opens SearchDetailActivity showing that speaker.
 */
package com.norrilio.gevx2016.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.norrilio.gevx2016.AppDriver;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.SplashScreenActivity;
import com.norrilio.gevx2016.searchdetail.SearchDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The toolbar's search lists cached sessions, speakers, exhibitors and sponsors; a result opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Test
    public void queryListsSessionAndSpeakerAndResultOpensDetail() throws Exception {
        AppDriver.startServer();
        Activity main = AppDriver.start(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        for (String tab : new String[]{"Agenda", "Speakers"}) {
            main = AppDriver.click(main, tab);
        }
        Activity search = AppDriver.click(main, "Search");
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("venues", false);
        // The query was set with submit false, so these results must come from the text change
        // alone; the activity settle returns is the one inspected from here on.
        search = AppDriver.settle(search);

        View screen = search.getWindow().getDecorView();
        for (String text : new String[]{"Sessions", "CASE STUDY: SUSTAINABLE VENUES", "Speakers", "Sofia Rossi"}) {
            // Each assertion uses the searched text as its message, so a failure names the missing
            // string.
            assertNotNull(text, AppDriver.find(screen, text));
        }
        Activity detail = AppDriver.click(search, "Sofia Rossi");
        assertEquals(SearchDetailActivity.class, detail.getClass());
        assertNotNull(AppDriver.find(detail.getWindow().getDecorView(), "Sofia Rossi"));
    }
}
