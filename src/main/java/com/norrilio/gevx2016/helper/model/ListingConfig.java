package com.norrilio.gevx2016.helper.model;

import android.graphics.Bitmap;

/**
 * Display switches shared by the rows of one listing. Every flag starts false.
 */
public class ListingConfig {

    private Bitmap mDefaultUserProfile;
    private boolean mShowHeader;
    private boolean mFromSearch;
    private boolean mMinimized;
    private boolean mChild;
    private boolean mFromSpeakers;
    private boolean mImageOnlyMode;
    // Stored for the agenda listing; the rows read the session colouring config instead.
    private boolean mAlternateColors;

    /**
     * Leaves the default avatar null.
     */
    public ListingConfig() {
    }

    /**
     * @param defaultUserProfile avatar shown for people without a picture of their own
     */
    public ListingConfig(Bitmap defaultUserProfile) {
        // Kept as given. Every row of the listing shares this one bitmap.
        mDefaultUserProfile = defaultUserProfile;
    }

    public Bitmap getDefaultUserProfile() {
        return mDefaultUserProfile;
    }

    public void setShowHeader(boolean showHeader) {
        mShowHeader = showHeader;
    }

    public boolean shouldShowHeader() {
        return mShowHeader;
    }

    public void setFromSearch(boolean fromSearch) {
        mFromSearch = fromSearch;
    }

    public boolean fromSearch() {
        return mFromSearch;
    }

    public void setIsMinimized(boolean minimized) {
        mMinimized = minimized;
    }

    public boolean shouldMinimize() {
        return mMinimized;
    }

    public void setChild(boolean child) {
        mChild = child;
    }

    public boolean isChild() {
        return mChild;
    }

    public void setFromSpeakers(boolean fromSpeakers) {
        mFromSpeakers = fromSpeakers;
    }

    public boolean isFromSpeakers() {
        return mFromSpeakers;
    }

    public void setImageOnlyMode(boolean imageOnlyMode) {
        mImageOnlyMode = imageOnlyMode;
    }

    public boolean isImageOnlyMode() {
        return mImageOnlyMode;
    }

    /**
     * No getter here. The value is kept only on this object.
     */
    public void setAlternateColors(boolean alternateColors) {
        mAlternateColors = alternateColors;
    }
}
