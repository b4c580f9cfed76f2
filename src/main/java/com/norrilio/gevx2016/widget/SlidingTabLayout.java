/*
 * Keeps a scrolling row of tab titles in step with a ViewPager. setViewPager builds one tab per
 * adapter page in the inner TabStrip and registers mPageChangeListener. From then on the pager's
 * callbacks move both the strip's scroll position, through scrollToTab, and the underline, through
 * TabStrip.onViewPagerPageChanged. Selection marks the matching title view as selected. Tab clicks
 * go back to the pager through setCurrentItem, closing the loop.
 */
package com.norrilio.gevx2016.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrilio.gevx2016.common.ThemeManager;

/**
 * Scrollable strip of page titles above a ViewPager. The selected title is underlined in the
 * event's primary colour; the underline follows the pager while it is swiped, and a tapped title
 * selects its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    // How far from the left edge the selected tab is kept when the strip scrolls.
    private static final int TITLE_OFFSET_DIPS = 24;

    private final int mTitleOffset;
    private final TabStrip mTabStrip;

    /**
     * 0 means no custom layout, so the default bold tab is built.
     */
    private int mTabViewLayoutId;
    private int mTabViewTextViewId;
    private ViewPager mViewPager;
    /**
     * Last state the pager reported, read by onPageSelected.
     */
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Ignores positions that have no tab, as when the adapter has more pages than tabs
            // were built for.
            if (position < 0 || position >= mTabStrip.getChildCount()) {
                return;
            }
            mTabStrip.onViewPagerPageChanged(position, positionOffset);
            View selectedTitle = mTabStrip.getChildAt(position);
            // The offset fraction becomes pixels of the current title: half way past a 120-pixel
            // tab scrolls 60 pixels further.
            scrollToTab(position, (int) (positionOffset * selectedTitle.getWidth()));
        }

        @Override
        public void onPageSelected(int position) {
            // While a swipe settles, onPageScrolled already moves the underline.
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                mTabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            // Runs in every scroll state.
            mTabStrip.setSelectedTitle(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mScrollState = state;
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The scroll bar is hidden, and fill viewport stretches the strip to the full width when
        // the tabs are narrower.
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTitleOffset = dp(TITLE_OFFSET_DIPS);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Each tab is inflated from layoutResId and its title set on the TextView textViewId. Without
     * this, plain bold text tabs are used. Call before setViewPager.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    /**
     * Builds one tab per page of the pager's adapter (set the adapter first) and follows the pager
     * from then on. Calling it again rebuilds the tabs.
     */
    public void setViewPager(ViewPager viewPager) {
        // The old pager is detached so it no longer drives this strip.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        // Old tabs go even when the new pager is null, leaving an empty strip.
        mTabStrip.removeAllViews();
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageChangeListener);
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView titleView;
            if (mTabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip, false);
                // textViewId must name a TextView inside that layout; its text is set below.
                titleView = (TextView) tabView.findViewById(mTabViewTextViewId);
            } else {
                titleView = createDefaultTabView();
                tabView = titleView;
            }
            titleView.setText(adapter.getPageTitle(i));

            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabStrip.addView(tabView);
        }
        // The underline and the selected state start at the pager's current page, not at tab 0.
        int current = mViewPager.getCurrentItem();
        mTabStrip.onViewPagerPageChanged(current, 0f);
        mTabStrip.setSelectedTitle(current);
    }

    private TextView createDefaultTabView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setAllCaps(true);
        int padding = dp(16);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mViewPager != null) {
            // Brings the current tab into view on attach, with no swipe offset.
            scrollToTab(mViewPager.getCurrentItem(), 0);
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        View selectedChild = mTabStrip.getChildAt(tabIndex);
        if (selectedChild == null) {
            return;
        }
        // Example: tab 2 at left 300 on a density-2 screen with no offset gives 300 minus 48, so
        // scroll 252. Tab 0 with no offset keeps its own left, with no title offset subtracted.
        int targetScrollX = selectedChild.getLeft() + positionOffset;
        if (tabIndex > 0 || positionOffset > 0) {
            targetScrollX -= mTitleOffset;
        }
        scrollTo(targetScrollX, 0);
    }

    private int dp(int value) {
        // Rounds dips to pixels: 24 at density 1.5 gives 36.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * The row of tabs; draws the underline below the selected one, sliding toward the next tab
     * by the pager's scroll offset.
     */
    private static class TabStrip extends LinearLayout {

        private static final int INDICATOR_HEIGHT_DIPS = 3;

        private final Paint mIndicatorPaint = new Paint();
        /**
         * INDICATOR_HEIGHT_DIPS in pixels, e.g. 6 at density 2.
         */
        private final int mIndicatorHeight;
        /**
         * The tab the underline starts from, and the fraction of the way toward the next tab.
         */
        private int mSelectedPosition;
        private float mSelectionOffset;

        TabStrip(Context context) {
            super(context);
            // ViewGroups skip onDraw by default unless they have a background; without this call
            // the underline might never be drawn.
            setWillNotDraw(false);
            mIndicatorHeight = Math.round(INDICATOR_HEIGHT_DIPS * getResources().getDisplayMetrics().density);
        }

        void onViewPagerPageChanged(int position, float positionOffset) {
            mSelectedPosition = position;
            mSelectionOffset = positionOffset;
            invalidate();
        }

        void setSelectedTitle(int position) {
            for (int i = 0; i < getChildCount(); i++) {
                // Exactly one tab is selected when the position is in range, none otherwise.
                getChildAt(i).setSelected(i == position);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View selectedTitle = getChildAt(mSelectedPosition);
            // Nothing to draw before tabs exist or for an out-of-range position.
            if (selectedTitle == null) {
                return;
            }
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            View nextTitle = getChildAt(mSelectedPosition + 1);
            if (mSelectionOffset > 0f && nextTitle != null) {
                // Linear blend toward the next tab: offset 0.25 from left 100, right 200 toward
                // left 200, right 320 gives left 125 and right 230.
                left = (int) (mSelectionOffset * nextTitle.getLeft() + (1f - mSelectionOffset) * left);
                right = (int) (mSelectionOffset * nextTitle.getRight() + (1f - mSelectionOffset) * right);
            }
            // The colour is looked up on each draw, so a changed primary colour shows at the next
            // redraw.
            mIndicatorPaint.setColor(ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary));
            int height = getHeight();
            canvas.drawRect(left, height - mIndicatorHeight, right, height, mIndicatorPaint);
        }
    }
}
