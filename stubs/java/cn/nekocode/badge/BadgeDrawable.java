// Stand-in for cn.nekocode.badge.BadgeDrawable (not served here): a round badge that draws its number
// in white on a filled red shape, usable inside text through toSpannable().
package cn.nekocode.badge;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

public class BadgeDrawable extends Drawable {
    public static final int TYPE_NUMBER = 1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mType;
    private final String mText;
    private final int mWidth;
    private final int mHeight;
    private int mAlpha = 255;

    private BadgeDrawable(int type, int number) {
        mType = type;
        mText = String.valueOf(number);
        mPaint.setTextSize(11 * Resources.getSystem().getDisplayMetrics().density);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mHeight = Math.round(mPaint.getTextSize() * 1.6f);
        mWidth = Math.max(mHeight, Math.round(mPaint.measureText(mText) + mHeight / 2f));
        setBounds(0, 0, mWidth, mHeight);
    }

    @Override
    public void draw(Canvas canvas) {
        RectF shape = new RectF(getBounds());
        mPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        mPaint.setAlpha(mAlpha);
        canvas.drawRoundRect(shape, shape.height() / 2, shape.height() / 2, mPaint);
        if (mType == TYPE_NUMBER) {
            mPaint.setColor(Color.WHITE);
            mPaint.setAlpha(mAlpha);
            float baseline = shape.centerY() - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(mText, shape.centerX(), baseline, mPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** One character of text shown as this badge. */
    public CharSequence toSpannable() {
        SpannableString text = new SpannableString(" ");
        text.setSpan(new ImageSpan(this), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static class Builder {
        private int mType = TYPE_NUMBER;
        private int mNumber;

        public Builder type(int type) {
            mType = type;
            return this;
        }

        public Builder number(int number) {
            mNumber = number;
            return this;
        }

        public BadgeDrawable build() {
            return new BadgeDrawable(mType, mNumber);
        }
    }
}
