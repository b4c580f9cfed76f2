package com.norrilio.gevx2016.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.app.FragmentActivity;

/**
 * Recolours bitmaps (icons, the default avatar). The source bitmap is never changed; a new one is
 * returned. Colours are strings Color.parseColor accepts, e.g. "#AAAAAA".
 */
public class BitmapMaskingUtils {

    /**
     * Combines the colour with the bitmap's pixels by the given mode; DST_OVER puts the colour
     * behind the picture, so a transparent placeholder gets a coloured background.
     */
    public static Bitmap applyColor(Bitmap source, String color, PorterDuff.Mode mode) {
        // Same size as the source. Always ARGB_8888, so the result has alpha whatever the source's
        // config.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, 0, 0, null);
        // The colour covers the whole canvas under the mode. SRC_IN, for example, would tint only
        // where the picture has pixels. An unparseable colour makes Color.parseColor throw
        // IllegalArgumentException.
        canvas.drawColor(Color.parseColor(color), mode);
        return result;
    }

    /**
     * Paints the bitmap's shape in one colour (its alpha is kept), at the activity's density.
     */
    public static Bitmap applyColor(FragmentActivity activity, Bitmap source, String color) {
        // The result carries the display's density.
        Bitmap result = Bitmap.createBitmap(activity.getResources().getDisplayMetrics(),
                source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps the colour only where the source has alpha. The outline survives while the
        // inner detail becomes one flat colour.
        paint.setColorFilter(new PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }
}
