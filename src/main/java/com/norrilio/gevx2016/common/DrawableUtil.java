package com.norrilio.gevx2016.common;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public class DrawableUtil {

    /**
     * Tints the drawable with the colour and returns it; mutate keeps other users of the same
     * resource untinted. A null drawable gives null.
     */
    public static Drawable changeColor(int color, Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        Drawable tinted = drawable.mutate();
        // SRC_IN keeps the drawable's alpha shape and paints every visible pixel in the given
        // colour.
        tinted.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return tinted;
    }
}
