package com.norrilio.gevx2016.exhibitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrilio.gevx2016.AppDriver;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.SplashScreenActivity;
import com.norrilio.gevx2016.fragment.ActigageFragmentFactory;
import com.norrilio.gevx2016.model.LinkItem;
import com.norrilio.gevx2016.model.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 9 and 10: exhibitors by category, company detail, booth pin on the floor plan, maps; sponsors. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1000dp")
public class ExhibitorJobsTest {

    @Test
    public void aCategoryListsItsCompaniesAndTheBoothPinMarksTheCompanyOnItsFloorPlan() throws Exception {
        Activity main = AppDriver.click(launch(), "Exhibitors");
        View screen = main.getWindow().getDecorView();
        assertNotNull(AppDriver.find(screen, "Lumen Events"));
        assertNotNull(AppDriver.find(screen, "Tessera Apps"));
        assertNull(AppDriver.find(screen, "Greenfield Venues"));

        main = AppDriver.click(main, "Lumen Events");
        View booth = AppDriver.find(screen, "Booth Number: A01");
        assertEquals(R.id.fragment_exhibitor_details_booth_number, booth.getId());

        AppDriver.tap(main, booth);
        // Lumen Events' pin is at (160, 240) of Hall A: the pin's point ends just above it.
        int[] tip = pinTip((ImageView) main.findViewById(R.id.fragment_floor_plan_image));
        assertTrue(tip[0] + "," + tip[1], Math.abs(tip[0] - 160) <= 6 && tip[1] <= 240 && tip[1] > 228);
    }

    @Test
    public void sponsorsAreGroupedByCategoryAndOneOpensOnItsBooth() throws Exception {
        Activity main = AppDriver.click(AppDriver.click(launch(), "More"), "Sponsors");
        View screen = main.getWindow().getDecorView();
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

        main = AppDriver.click(main, "Lumen Events");
        AppDriver.tap(main, AppDriver.find(screen, "Booth Number: A01"));
        int[] tip = pinTip((ImageView) main.findViewById(R.id.fragment_floor_plan_image));
        assertTrue(tip[0] + "," + tip[1], Math.abs(tip[0] - 160) <= 6 && tip[1] <= 240 && tip[1] > 228);
    }

    @Test
    public void aMapsItemOpensItsMapAndWithoutAnIdTheEventsFloorPlan() throws Exception {
        FragmentActivity main = (FragmentActivity) launch();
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
        final ImageView hallB = (ImageView) ((ViewGroup) content).getChildAt(1).findViewById(R.id.fragment_floor_plan_image);
        final ImageView first = (ImageView) ((ViewGroup) content).getChildAt(2).findViewById(R.id.fragment_floor_plan_image);
        AppDriver.waitFor(() -> pixel(hallB, 5, 5) != 0 && pixel(first, 5, 5) != 0);
        assertEquals(0xFFE4ECF0, pixel(hallB, 5, 5));
        assertEquals("Hall A", 0xFFECECE4, pixel(first, 5, 5));
    }

    private static Activity launch() {
        AppDriver.startServer();
        return AppDriver.start(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    /** Waits for the pin on the floor plan and gives its lowest red pixel (its point). */
    private static int[] pinTip(final ImageView plan) throws Exception {
        final int[] tip = new int[2];
        AppDriver.waitFor(() -> {
            Bitmap b = pixel(plan, 0, 0) == 0 ? null : ((BitmapDrawable) plan.getDrawable()).getBitmap();
            for (int y = b == null ? -1 : 599; y >= 0; y--) {
                for (int x = 0; x < 800; x++) {
                    int p = b.getPixel(x, y);
                    if (Color.red(p) > 200 && Color.green(p) < 100) {
                        tip[0] = x;
                        tip[1] = y;
                        return true;
                    }
                }
            }
            return false;
        });
        return tip;
    }

    /** The pixel of the shown floor plan image (800 x 600), or 0 while there is none. */
    private static int pixel(ImageView view, int x, int y) {
        Drawable d = view.getDrawable();
        Bitmap b = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
        return b == null || b.getWidth() != 800 ? 0 : b.getPixel(x, y);
    }
}
