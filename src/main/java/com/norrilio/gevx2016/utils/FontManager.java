/*
 * Joins a string resource's text and a colour into "{text colour}", with one space between them.
 */
package com.norrilio.gevx2016.utils;

import android.content.Context;

public class FontManager {

    public static String getIconString(Context context, int resid, String color) {
        return String.format("{%s %s}", context.getString(resid), color);
    }
}
