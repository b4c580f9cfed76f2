package com.norrilio.gevx2016.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrilio.gevx2016.model.TabItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import cn.nekocode.badge.BadgeDrawable;

/**
 * The main screen's bottom tab bar: one tab per TabItem (icon over title, with an unread badge),
 * kept in step with a NonSwipeableViewPager. Tapping a tab shows its page; tapping the shown tab
 * again is reported to the OnReselectedTabListener.
 */
public class TabLayout extends LinearLayout {

    private static final float UNSELECTED_ALPHA = 0.6f;

    /**
     * Index i is the badge of tab i. Cleared and refilled together with the tab views.
     */
    private final List<TextView> mBadgeViews = new ArrayList<>();
    // Badge counts by tab position; kept so counts that arrive before the tabs are built still show.
    private final SparseIntArray mBadgeCounts = new SparseIntArray();

    private NonSwipeableViewPager mViewPager;
    private ViewPager.OnPageChangeListener mViewPagerPageChangeListener;
    private OnReselectedTabListener mOnReselectedTabListener;
    private boolean mDistributeEvenly;
    /**
     * Kept so that setTabItems can restore the selection when no pager is set yet.
     */
    private int mSelectedPosition;

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The bar is updated before the outside listener runs, so it already sees the new tab
            // selected.
            setSelectedTab(position);
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

    public TabLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * With true every tab gets an equal share of the bar's width.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        mDistributeEvenly = distributeEvenly;
        // Tabs that already exist get the new params as well, not only tabs built later.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(newTabLayoutParams());
        }
    }

    /**
     * Told of the pager's page changes after the tab bar has followed them.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPagerPageChangeListener = listener;
    }

    public void setOnReselectedTabListener(OnReselectedTabListener listener) {
        mOnReselectedTabListener = listener;
    }

    /**
     * Rebuilds the tabs. An icon URL, when not empty, is loaded in place of the item's icon
     * resource.
     */
    public void setTabItems(List<TabItem> tabItems) {
        removeAllViews();
        // Cleared with the views so that createTabView's appends start again at index 0.
        mBadgeViews.clear();
        for (int i = 0; i < tabItems.size(); i++) {
            addView(createTabView(tabItems.get(i), i), newTabLayoutParams());
            // SparseIntArray.get gives 0 for a position never counted, which hides the badge.
            showBadge(i, mBadgeCounts.get(i));
        }
        // New views start unselected, so the pager's page (or the last remembered position) is
        // applied again.
        setSelectedTab(mViewPager != null ? mViewPager.getCurrentItem() : mSelectedPosition);
    }

    public void setViewPager(NonSwipeableViewPager viewPager) {
        // Detached first so that a replaced pager no longer drives this bar.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        // viewPager must not be null.
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        setSelectedTab(mViewPager.getCurrentItem());
    }

    /**
     * Marks the tab as selected; the caller moves the pager itself.
     */
    public void setToCurrentItem(int position) {
        setSelectedTab(position);
    }

    public void setToFirst() {
        setToCurrentItem(0);
    }

    /**
     * Shows the count on the tab's badge, or hides the badge for 0. A negative position (no such
     * tab) is ignored.
     */
    public void updateBadgeCount(int position, int count) {
        if (position < 0) {
            return;
        }
        // Kept even when the position is past the built tabs, so setTabItems shows it later.
        mBadgeCounts.put(position, count);
        showBadge(position, count);
    }

    private void showBadge(int position, int count) {
        // No tab at this position yet; the count only waits in mBadgeCounts.
        if (position >= mBadgeViews.size()) {
            return;
        }
        TextView badge = mBadgeViews.get(position);
        // Zero and negative counts both hide the badge.
        if (count > 0) {
            BadgeDrawable drawable = new BadgeDrawable.Builder()
                    .type(BadgeDrawable.TYPE_NUMBER)
                    .number(count)
                    .build();
            badge.setText(drawable.toSpannable());
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    private void setSelectedTab(int position) {
        // A position with no tab leaves every tab unselected and dimmed, but it is still
        // remembered.
        mSelectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == position);
            tab.setAlpha(i == position ? 1f : UNSELECTED_ALPHA);
        }
    }

    private void onTabClicked(int position) {
        // Without a pager a tap does nothing, not even a reselect.
        if (mViewPager == null) {
            return;
        }
        if (position == mViewPager.getCurrentItem()) {
            if (mOnReselectedTabListener != null) {
                mOnReselectedTabListener.onReselectedTab(position);
            }
        } else {
            // The pager reports the change back through mPageChangeListener.
            mViewPager.setCurrentItem(position, false);
        }
    }

    private LayoutParams newTabLayoutParams() {
        // Width 0 with weight 1 gives each tab the same share of the bar, whatever its content.
        return mDistributeEvenly
                ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    private View createTabView(TabItem tabItem, final int position) {
        Context context = getContext();

        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(dp(4), dp(4), dp(4), dp(4));

        // The icon sits centred in a slightly wider frame so the badge can overlap its top corner.
        FrameLayout iconFrame = new FrameLayout(context);
        ImageView icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconFrame.addView(icon, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
        TextView badge = new TextView(context);
        badge.setVisibility(View.GONE);
        iconFrame.addView(badge, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        tab.addView(iconFrame, new LayoutParams(dp(44), dp(28)));
        // Appended in creation order, so tabs must be built in position order for badge i to sit
        // on tab i.
        mBadgeViews.add(badge);

        TextView title = new TextView(context);
        title.setText(tabItem.getTitle());
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // A non-empty URL wins over the resource. With neither (resource 0), the icon stays empty.
        if (!TextUtils.isEmpty(tabItem.getIconUrl())) {
            ImageLoader.getInstance().displayImage(tabItem.getIconUrl(), icon);
        } else if (tabItem.getIcon() != 0) {
            icon.setImageResource(tabItem.getIcon());
        }

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the view is built; setTabItems rebuilds every view.
                onTabClicked(position);
            }
        });
        return tab;
    }

    private int dp(int value) {
        // Rounded to whole pixels: at density 1.5, dp(4) is 6 px and dp(44) is 66 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public interface OnReselectedTabListener {
        void onReselectedTab(int position);
    }
}
