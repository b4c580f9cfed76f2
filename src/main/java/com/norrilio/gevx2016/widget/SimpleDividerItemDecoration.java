/*
 * Reserves a gap under each row in getItemOffsets and paints the line into it in onDraw, one
 * density-scaled pixel tall.
 */
package com.norrilio.gevx2016.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Thin light-grey line between the rows of a vertical list, inset by the list's padding.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Opaque light grey in ARGB.
     */
    private static final int DIVIDER_COLOR = 0xFFDDDDDD;

    private final Paint mPaint = new Paint();
    private final int mHeight;

    public SimpleDividerItemDecoration(Context context) {
        mPaint.setColor(DIVIDER_COLOR);
        // Density rounded, at least 1: 0.75 gives 1, 2.625 gives 3.
        mHeight = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every row gets the gap, the last one included, though the last draws no line.
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // No line under the last row.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Bottom margin and translation place the line under where the row is drawn, so it
            // moves with animating rows.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            canvas.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
