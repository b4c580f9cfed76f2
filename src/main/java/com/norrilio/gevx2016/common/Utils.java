package com.norrilio.gevx2016.common;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.norrilio.gevx2016.activity.BaseActivity;
import com.norrilio.gevx2016.model.FeaturedItem;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.utils.DateUtils;

import java.text.ParseException;
import java.util.Date;

/**
 * Activity-bound dialog handling plus static string, layout and schedule helpers.
 */
public class Utils {

    private final FragmentActivity mActivity;

    public Utils(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Hides the activity's progress dialog once the content it waited for is shown.
     */
    public void onHideDialog() {
        // Only a BaseActivity owns the dialog; for any other activity this does nothing.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).dismissProgressDialogSafe();
        }
    }

    public static boolean IsNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean equals(String a, String b) {
        // Null-safe: two nulls are equal, and null never equals a non-null string.
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Height the layout takes at the full screen width, measured before it is laid out.
     */
    public static int getMeasuredHeight(Context context, LinearLayout layout) {
        // The exact screen width is fixed and the height spec sets no limit, so the result is the
        // height the content asks for.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        layout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return layout.getMeasuredHeight();
    }

    /**
     * A menu item is shown between its scheduled publish and unpublish times; a missing time does
     * not limit it.
     */
    public static boolean stayVisible(MenuItem menuItem) {
        return isWithinSchedule(menuItem.getScheduledPublishDateTime(), menuItem.getScheduledUnpublishDateTime());
    }

    public static boolean stayVisibleFeaturedItem(FeaturedItem featuredItem) {
        return isWithinSchedule(featuredItem.scheduledPublishDateTime, featuredItem.scheduledUnpublishDateTime);
    }

    private static boolean isWithinSchedule(String publish, String unpublish) {
        Date now = new Date();
        try {
            // Hidden before publish, and from the unpublish instant on: with unpublish at 10:00,
            // now at 10:00 is already hidden.
            if (!IsNullOrEmpty(publish) && now.before(DateUtils.convertStringToDate(publish))) {
                return false;
            }
            if (!IsNullOrEmpty(unpublish) && !now.before(DateUtils.convertStringToDate(unpublish))) {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }
}
