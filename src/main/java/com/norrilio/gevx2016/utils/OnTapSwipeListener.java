package com.norrilio.gevx2016.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for views inside a swiping pager: a tap calls onTap(), while a swipe is left to
 * the pager, which takes over the gesture once it turns into a drag.
 */
public class OnTapSwipeListener implements View.OnTouchListener {

    private final GestureDetector mGestureDetector;

    public OnTapSwipeListener(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // The gesture must be accepted at its start, or no later event arrives.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Fires when the finger lifts after a tap, without waiting to rule out a double
                // tap.
                onTap();
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Claiming the gesture in onDown does not stop the pager. It can still take the stream by
        // intercepting once it sees a drag.
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Called on a tap; does nothing unless overridden.
     */
    public void onTap() {
    }
}
