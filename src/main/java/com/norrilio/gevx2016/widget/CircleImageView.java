/*
 * Clips drawing to a circle. onDraw builds a circle path in the padded content area, clips the
 * canvas to it around the ImageView's own drawing and then restores the canvas. Without a
 * drawable, or with cropping off, it draws as usual.
 */
package com.norrilio.gevx2016.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its picture clipped to the largest circle fitting its content area.
 * Circle cropping is on by default.
 */
public class CircleImageView extends ImageView {

    /**
     * Reused on every draw to avoid allocating in onDraw; it is reset first so old circles do not
     * add up.
     */
    private final Path mClipPath = new Path();
    private boolean mEnableCircleCrop = true;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With false the picture is drawn whole, like a plain ImageView.
     */
    public void setEnableCircleCrop(boolean enableCircleCrop) {
        // Redraws only when the setting actually changes.
        if (mEnableCircleCrop != enableCircleCrop) {
            mEnableCircleCrop = enableCircleCrop;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mEnableCircleCrop || getDrawable() == null) {
            super.onDraw(canvas);
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        mClipPath.reset();
        // Example: 100 by 80 pixels with padding 10 on all sides gives an 80 by 60 area, centre
        // (50, 40) and radius 30.
        mClipPath.addCircle(left + width / 2f, top + height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);

        // The save lets the clip be undone, so later drawing on this canvas is not clipped.
        int saveCount = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
