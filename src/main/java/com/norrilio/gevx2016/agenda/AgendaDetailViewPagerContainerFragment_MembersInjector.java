/*
 * Fills the Tracker field of an AgendaDetailViewPagerContainerFragment. It first runs the
 * BaseContainerFragment injector so inherited fields are set, then takes a Tracker from its
 * provider. create is a static factory around the same constructor.
 */
package com.norrilio.gevx2016.agenda;

import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgendaDetailViewPagerContainerFragment_MembersInjector
    implements MembersInjector<AgendaDetailViewPagerContainerFragment> {
  private final MembersInjector<BaseContainerFragment> supertypeInjector;
  private final Provider<Tracker> mTrackerProvider;

  public AgendaDetailViewPagerContainerFragment_MembersInjector(
      MembersInjector<BaseContainerFragment> supertypeInjector, 
      Provider<Tracker> mTrackerProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null argument is
    // stored as is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
  }

  @Override
  public void injectMembers(AgendaDetailViewPagerContainerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called once per injection, and whether it returns the same Tracker each time
    // depends on the provider's binding.
    instance.mTracker = mTrackerProvider.get();
  }

  public static MembersInjector<AgendaDetailViewPagerContainerFragment> create(
      MembersInjector<BaseContainerFragment> supertypeInjector, 
      Provider<Tracker> mTrackerProvider) {
    return new AgendaDetailViewPagerContainerFragment_MembersInjector(supertypeInjector, mTrackerProvider);
  }
}
