// Stand-in for com.android.caij.autoslideviewpager.AutoSlideViewPager (not served here): a ViewPager
// that, while sliding, moves to the next page (wrapping to the first) every interval, can refuse
// swipes, can draw page points, and stretches its scroll time by one factor for automatic moves and
// another for swipes.
package com.android.caij.autoslideviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class AutoSlideViewPager extends ViewPager {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final FactorScroller mScroller;
    private boolean mSliding;
    private boolean mSwipeable = true;
    private boolean mShowPoint = true;
    private int mIntervalTime = 3000;
    private int mAutoScrollFactor = 1;
    private int mSwipeScrollFactor = 1;

    private final Runnable mSlide = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() != null ? getAdapter().getCount() : 0;
            if (count > 1) {
                mScroller.mFactor = mAutoScrollFactor;
                setCurrentItem((getCurrentItem() + 1) % count, true);
                mScroller.mFactor = mSwipeScrollFactor;
            }
            mHandler.postDelayed(this, mIntervalTime);
        }
    };

    public AutoSlideViewPager(Context context) {
        this(context, null);
    }

    public AutoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new FactorScroller(context);
        try {
            // ViewPager keeps its Scroller private; swap in one that scales durations.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, mScroller);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void startSlide() {
        mSliding = true;
        mHandler.removeCallbacks(mSlide);
        mHandler.postDelayed(mSlide, mIntervalTime);
    }

    public void stopSlide() {
        mSliding = false;
        mHandler.removeCallbacks(mSlide);
    }

    public void setSwipeable(boolean swipeable) {
        mSwipeable = swipeable;
    }

    public void setShowPoint(boolean showPoint) {
        mShowPoint = showPoint;
        invalidate();
    }

    public void setIntervalTime(int intervalTime) {
        mIntervalTime = intervalTime;
    }

    public void setAutoScrollDurationFactor(int factor) {
        mAutoScrollFactor = factor;
    }

    public void setSwipeScrollDurationFactor(int factor) {
        mSwipeScrollFactor = factor;
        mScroller.mFactor = factor;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return mSwipeable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mSwipeable && super.onTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mSliding) startSlide();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mSlide);
        super.onDetachedFromWindow();
    }

    /** Draws one point per page along the bottom, the current page's filled white. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getAdapter() != null ? getAdapter().getCount() : 0;
        if (!mShowPoint || count < 2) return;
        float radius = 3 * getResources().getDisplayMetrics().density;
        float startX = getScrollX() + getWidth() / 2f - (count - 1) * radius * 2;
        for (int i = 0; i < count; i++) {
            mPointPaint.setColor(i == getCurrentItem() ? Color.WHITE : Color.argb(128, 255, 255, 255));
            canvas.drawCircle(startX + i * radius * 4, getHeight() - radius * 4, radius, mPointPaint);
        }
    }

    private static class FactorScroller extends Scroller {
        int mFactor = 1;

        FactorScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, duration * mFactor);
        }
    }
}
