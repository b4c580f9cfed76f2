package com.norrilio.gevx2016.activity.theme;

import android.view.View;

import com.norrilio.gevx2016.common.ThemeManager;

/**
 * Pairs a view with the theme colour that ThemeManager applies to it (as background or text
 * colour, depending on which list the config is in).
 */
public class ThemeConfig {

    /**
     * Holds the view strongly, so a kept list of configs keeps its views alive.
     */
    private View mView;
    private ThemeManager.ThemeColor mColor;

    public ThemeConfig(View view, ThemeManager.ThemeColor color) {
        this.mView = view;
        this.mColor = color;
    }

    public View getView() {
        return mView;
    }

    public ThemeManager.ThemeColor getColor() {
        return mColor;
    }
}
