/*
 * Drives the exhibitor, sponsor and floor-plan map screens of the app started from its splash
 * screen, on a tall h1000dp screen. Listing and detail tests click by visible text, tap the booth
 * number, and check with assertPinDrawnAt the drop pin Robolectric records as drawn onto the floor
 * plan bitmap. Map tests add map fragments straight to the activity's content frame and compare
 * one pixel of each loaded plan through pixel, polling because images load asynchronously. One
 * test stops the server to check offline behaviour and restarts it in finally so later tests find
 * it running.
 */
package com.norrilio.gevx2016.exhibitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrilio.gevx2016.AppDriver;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.SplashScreenActivity;
import com.norrilio.gevx2016.agenda.AgendaTest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrilio.gevx2016.fragment.ActigageFragmentFactory;
import com.norrilio.gevx2016.fragment.exhibitor.model.ExhibitorsContent;
import com.norrilio.gevx2016.fragment.exhibitor.pagerlisting.ExhibitorViewPagerListingFragment;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.LinkItem;
import com.norrilio.gevx2016.model.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Exhibitors by category, company detail, booth pin on the floor plan, maps; sponsors. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ExhibitorTest {

    @Test
    public void aCategoryListsItsCompaniesAndTheBoothPinMarksTheCompanyOnItsFloorPlan() throws Exception {
        // The exhibitor list shows one category's companies, so Greenfield Venues is absent while
        // the other two are listed.
        Activity main = AppDriver.click(launch(), "Exhibitors");
        View screen = main.getWindow().getDecorView();
        assertNotNull(AppDriver.find(screen, "Lumen Events"));
        assertNotNull(AppDriver.find(screen, "Tessera Apps"));
        assertNull(AppDriver.find(screen, "Greenfield Venues"));

        main = AppDriver.click(main, "Lumen Events");
        // The booth line is found by its text and must be the booth-number view, which the test
        // taps next.
        View booth = AppDriver.find(screen, "Booth Number: A01");
        assertEquals(R.id.fragment_exhibitor_details_booth_number, booth.getId());

        AppDriver.tap(main, booth);
        // Lumen Events' pin is at (160, 240) of Hall A; the pin image (240 x 204) has its point a
        // quarter across its bottom edge.
        assertPinDrawnAt((ImageView) main.findViewById(R.id.fragment_floor_plan_image), 100, 36);
    }

    @Test
    public void sponsorsAreGroupedByCategoryAndOneOpensOnItsBooth() throws Exception {
        Activity main = AppDriver.click(AppDriver.click(launch(), "More"), "Sponsors");
        View screen = main.getWindow().getDecorView();
        // Each next text must sit strictly lower than the one before, which checks the order of
        // headers and sponsors; starting at -1 lets the first view pass even at top 0.
        int top = -1;
        for (String text : new String[]{"Gold Sponsors", "Harbour Hotels Group", "Lumen Events",
                "Silver Sponsors", "Pixel & Print Co", "Tessera Apps"}) {
            View view = AppDriver.find(screen, text);
            assertNotNull(text, view);
            Rect r = new Rect();
            view.getGlobalVisibleRect(r);
            assertTrue(text + " below the one before", r.top > top);
            top = r.top;
        }

        // Lumen Events is also a sponsor, and opening it from this list leads to the same booth
        // pin as from the exhibitor list.
        main = AppDriver.click(main, "Lumen Events");
        AppDriver.tap(main, AppDriver.find(screen, "Booth Number: A01"));
        assertPinDrawnAt((ImageView) main.findViewById(R.id.fragment_floor_plan_image), 100, 36);
    }

    @Test
    public void withTheServerGoneACompanyShowsItsListedTagsAndSponsorsSayTheyCannotLoad() throws Exception {
        Activity main = AppDriver.click(launch(), "Exhibitors");
        // startServer returns the running server, which is stopped so the clicks below find no
        // server; finally starts it again.
        AppDriver.startServer().stop();
        try {
            // Clears earlier toasts so only one raised after this point can end the wait.
            ShadowToast.reset();
            main = AppDriver.click(main, "Lumen Events");
            // The company's DESIGN tag still shows with no server to answer.
            assertNotNull(AppDriver.find(main.getWindow().getDecorView(), "DESIGN"));

            main = AppDriver.click(AppDriver.click(main, "More"), "Sponsors");
            AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(main.getString(R.string.message_sponsors_error), ShadowToast.getTextOfLatestToast());
        } finally {
            AppDriver.startServer();
        }
    }

    @Test
    public void exhibitorsWithoutCategoriesShowOnOnePage() throws Exception {
        FragmentActivity main = (FragmentActivity) AppDriver.click(launch(), "Exhibitors");
        // Content with a company but no category list, passed straight to the pager listing
        // fragment on top.
        ExhibitorsContent content = new ExhibitorsContent();
        content.setCompanies(new Gson().<List<Company>>fromJson(
                "[{id:'c-9',companyName:'Quill Labs',companyTypes:['exhibitor'],categories:['cc-ex-tech']}]",
                new TypeToken<List<Company>>() { }.getType()));
        AgendaTest.top(main, ExhibitorViewPagerListingFragment.class).showExhibitors(content);
        AppDriver.settle(main);
        // The listing is replaced by this single page: the new company shows and Lumen Events no
        // longer does.
        assertNotNull(AppDriver.find(main.getWindow().getDecorView(), "Quill Labs"));
        assertNull(AppDriver.find(main.getWindow().getDecorView(), "Lumen Events"));
    }

    @Test
    public void aMapsItemOpensItsMapAndWithoutAnIdTheEventsFloorPlan() throws Exception {
        FragmentActivity main = (FragmentActivity) launch();
        // One map for the id fp-hall-b and one with no id, each added over android.R.id.content
        // and settled before the next.
        for (String id : new String[]{"fp-hall-b", null}) {
            MenuItem item = new MenuItem();
            item.setLink(new LinkItem());
            item.getLink().resourceName = "maps";
            item.getLink().id = id;
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    ActigageFragmentFactory.newFragmentInstance(item, ActigageFragmentFactory.Type.MORE)).commit();
            AppDriver.settle(main);
        }
        View content = main.findViewById(android.R.id.content);
        // The frame already held child 0, so the two maps' views are children 1 and 2 in the order
        // they were added.
        final ImageView hallB = (ImageView) ((ViewGroup) content).getChildAt(1).findViewById(R.id.fragment_floor_plan_image);
        final ImageView first = (ImageView) ((ViewGroup) content).getChildAt(2).findViewById(R.id.fragment_floor_plan_image);
        // Both plans load asynchronously and pixel stays 0 until an 800-wide bitmap is shown, so
        // the wait ends only when both are present.
        AppDriver.waitFor(() -> pixel(hallB, 5, 5) != 0 && pixel(first, 5, 5) != 0);
        assertEquals(0xFFE4ECF0, pixel(hallB, 5, 5));
        // The map without an id shows the plan the message names Hall A, whose pixel differs from
        // the Hall B plan's.
        assertEquals("Hall A", 0xFFECECE4, pixel(first, 5, 5));
    }

    @Test
    public void aMapBackFromTheBackStackShowsItsPlanAgain() throws Exception {
        FragmentActivity main = (FragmentActivity) launch();
        FragmentManager fragments = main.getSupportFragmentManager();
        MenuItem item = new MenuItem();
        item.setLink(new LinkItem());
        item.getLink().resourceName = "maps";
        item.getLink().id = "fp-hall-b";
        final Fragment map = ActigageFragmentFactory.newFragmentInstance(item, ActigageFragmentFactory.Type.MORE);
        fragments.beginTransaction().add(android.R.id.content, map).commit();
        AppDriver.settle(main);
        // Twice over, the map is replaced and popped back; each return must show the plan again,
        // so recreating its view more than once is covered.
        for (int i = 0; i < 2; i++) {
            fragments.beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
            fragments.executePendingTransactions();
            fragments.popBackStackImmediate();
            AppDriver.waitFor(() -> pixel((ImageView) map.getView().findViewById(R.id.fragment_floor_plan_image), 5, 5) != 0);
            assertEquals(0xFFE4ECF0, pixel((ImageView) map.getView().findViewById(R.id.fragment_floor_plan_image), 5, 5));
        }
    }

    private static Activity launch() {
        AppDriver.startServer();
        return AppDriver.start(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    private static void assertPinDrawnAt(final ImageView plan, int left, int top) throws Exception {
        // Robolectric's shadow bitmap describes the drawing done on it; the text " at (" appears
        // once something has been drawn at a position.
        AppDriver.waitFor(() -> plan.getDrawable() instanceof BitmapDrawable
                && shadowOf(((BitmapDrawable) plan.getDrawable()).getBitmap()).getDescription().contains(" at ("));
        String drawn = shadowOf(((BitmapDrawable) plan.getDrawable()).getBitmap()).getDescription();
        // The pin must be the last drawing, scaled to 240 by 204 and placed at the given left and
        // top.
        assertTrue(drawn, drawn.endsWith("floor_plan_drop_pin scaled to 240 x 204 at (" + left + "," + top + ")"));
    }

    /** The pixel of the shown floor plan image (800 x 600), or 0 while there is none. */
    private static int pixel(ImageView view, int x, int y) {
        Drawable d = view.getDrawable();
        Bitmap b = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
        // A bitmap of any width other than 800 also gives 0, so a different image in the view
        // counts as no plan.
        return b == null || b.getWidth() != 800 ? 0 : b.getPixel(x, y);
    }
}
