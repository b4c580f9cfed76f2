package com.norrilio.gevx2016;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.EventServer;

/** Drives the app as a person would: starts screens, follows started activities, taps what shows a text. */
public final class AppDriver {
    /**
     * Override with -Dsettle=milliseconds.
     */
    private static final long SETTLE_MS = Long.getLong("settle", 2500);

    private AppDriver() {
    }

    public static EventServer startServer() {
        return EventServer.ensureStarted();
    }

    /** Starts the activity and follows every activity it starts (the splash into MainActivity) until the screen settles. */
    public static Activity start(Class<? extends Activity> type, Intent intent) {
        return settle(Robolectric.buildActivity(type, intent).setup().get());
    }

    /** Runs the main looper, with the network and jobs working in the background, for the settle time. */
    public static Activity settle(Activity activity) {
        // Reset whenever a new activity is followed, so each one in a chain gets the full settle
        // time.
        long end = System.nanoTime() / 1000000 + SETTLE_MS;
        while (System.nanoTime() / 1000000 < end) {
            step();
            // Taking the intent clears it. An intent with no component is dropped and not
            // followed.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = Robolectric.buildActivity(classOf(next), next).setup().get();
                end = System.nanoTime() / 1000000 + SETTLE_MS;
            }
        }
        return activity;
    }

    /** Waits (running the main looper) until the condition holds, or fails after 20 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() / 1000000 + 20000;
        // Checked before each step, so a condition that already holds returns without running the
        // looper.
        while (!condition.call()) {
            if (System.nanoTime() / 1000000 > end) {
                throw new AssertionError("timed out waiting for " + condition);
            }
            step();
        }
    }

    /** Taps the view that shows the text (opening the drawer first when it is there), then settles. */
    public static Activity click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        DrawerLayout drawer = drawerOf(activity.getWindow().getDecorView());
        // The drawer is opened only when the text is not on screen already.
        if (view == null && drawer != null) {
            openDrawer(activity);
            view = find(activity.getWindow().getDecorView(), text);
        }
        if (view == null) {
            throw new AssertionError("nothing on screen shows \"" + text + "\"");
        }
        tap(activity, view);
        return settle(frames(activity));
    }

    /** Slides the drawer open as a swipe does. */
    public static Activity openDrawer(Activity activity) {
        // A drawer must exist and open from the end edge.
        drawerOf(activity.getWindow().getDecorView()).openDrawer(GravityCompat.END);
        return frames(activity);
    }

    /**
     * Draws the screen a few times with the clock moving, as a display does, so that animations driven by
     * drawing (a ViewPager's smooth scroll, the drawer sliding open) reach their end.
     */
    public static Activity frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // At the window's own size, so that no view is clipped away and skips its computeScroll.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888));
        // 40 frames of 20 ms move the clock 800 ms.
        for (int i = 0; i < 40; i++) {
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return activity;
    }

    /** A finger down and up on the middle of the view, dispatched through the window as a touch screen does. */
    public static void tap(Activity activity, View view) {
        Rect r = new Rect();
        // Taps the middle of the visible part, so a view partly scrolled off is hit where it
        // shows.
        view.getGlobalVisibleRect(r);
        long now = SystemClock.uptimeMillis();
        View root = activity.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        // The finger is up 50 ms after going down, well short of a long press.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        // Runs the click that the up event posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible view whose text (or content description) is the given one. */
    public static View find(View view, String text) {
        Rect r = new Rect();
        // Hidden or fully clipped views are skipped together with their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(r)) {
            return null;
        }
        if ((view instanceof TextView && text.contentEquals(((TextView) view).getText()))
                || text.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Last child first, so the view drawn on top, such as an open drawer, is found before
            // what lies under it.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static DrawerLayout drawerOf(View view) {
        if (view instanceof DrawerLayout) {
            return (DrawerLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DrawerLayout found = drawerOf(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // An intent naming an unknown class fails the run.
            throw new AssertionError(e);
        }
    }

    /** 20 ms of real time for the network and the jobs, and as much of the main looper's clock. */
    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
