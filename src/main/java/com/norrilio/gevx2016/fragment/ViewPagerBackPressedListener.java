package com.norrilio.gevx2016.fragment;

/**
 * The chosen action of the fragment being displayed in the ViewPager should be triggered.
 */
public interface ViewPagerBackPressedListener {
    /**
     * Returns whether the back press was consumed.
     */
    boolean handleBackPress();
}
