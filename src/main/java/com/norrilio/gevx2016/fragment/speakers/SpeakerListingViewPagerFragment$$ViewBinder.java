/*
 * Looks up the fragment's sliding tab strip and view pager by id in the given source and stores
 * them in the target's fields; unbind clears both fields again.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.widget.SlidingTabLayout;

public class SpeakerListingViewPagerFragment$$ViewBinder<T extends SpeakerListingViewPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the field description when the id is absent, and castView fails
    // the same way when the view is not of the field's type.
    view = (View) finder.findRequiredView(source, R.id.slidingTab, "field 'slidingTab'");
    target.slidingTab = (SlidingTabLayout) finder.castView(view, R.id.slidingTab, "field 'slidingTab'");
    view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  /**
   * Dropping the references lets the views be released once the fragment's view hierarchy is gone.
   */
  @Override public void unbind(T target) {
    target.slidingTab = null;
    target.viewPager = null;
  }
}
