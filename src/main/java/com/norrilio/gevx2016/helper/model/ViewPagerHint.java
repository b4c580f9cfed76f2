package com.norrilio.gevx2016.helper.model;

import com.google.gson.Gson;

/**
 * Tells a pager page whether to show the previous and next arrows. It travels in fragment
 * arguments as its toString() text, which is its JSON form.
 */
public class ViewPagerHint {

    private boolean shouldShowLeftHint;
    private boolean shouldShowRightHint;

    public ViewPagerHint(boolean shouldShowLeftHint, boolean shouldShowRightHint) {
        this.shouldShowLeftHint = shouldShowLeftHint;
        this.shouldShowRightHint = shouldShowRightHint;
    }

    public boolean shouldShowLeftHint() {
        return shouldShowLeftHint;
    }

    public boolean shouldShowRightHint() {
        return shouldShowRightHint;
    }

    @Override
    public String toString() {
        // Gson writes both private fields under their field names, so renaming either one changes
        // the argument text a page receives.
        return new Gson().toJson(this);
    }
}
