/*
 * Fills the injectable fields of a BaseFragment. injectMembers first delegates to the supertype
 * injector, then asks each provider for a value and assigns it to the matching field. The static
 * create method returns a new injector built from the same three arguments.
 */
package com.norrilio.gevx2016.fragment;

import android.support.v4.app.Fragment;

import com.norrilio.gevx2016.common.ThemeManager;
import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<ThemeManager> themeManagerProvider;
  private final Provider<Tracker> mTrackerProvider;

  public BaseFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<ThemeManager> themeManagerProvider,
      Provider<Tracker> mTrackerProvider) {
    // These null checks run only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert themeManagerProvider != null;
    this.themeManagerProvider = themeManagerProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    if (instance == null) {
      // A null instance is rejected before the supertype injector or either provider is called.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call takes a fresh get() from the provider, so the scope bound to the provider decides
    // whether instances are shared.
    instance.themeManager = themeManagerProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }

  public static MembersInjector<BaseFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<ThemeManager> themeManagerProvider,
      Provider<Tracker> mTrackerProvider) {
    return new BaseFragment_MembersInjector(
        supertypeInjector, themeManagerProvider, mTrackerProvider);
  }
}
