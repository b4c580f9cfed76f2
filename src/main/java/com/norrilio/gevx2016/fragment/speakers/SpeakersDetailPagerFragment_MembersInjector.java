/*
 * Fills the injected fields of a SpeakersDetailPagerFragment. The BaseContainerFragment injector
 * runs first for the inherited fields, and then mBus is taken from its Provider.
 */
package com.norrilio.gevx2016.fragment.speakers;

import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeakersDetailPagerFragment_MembersInjector implements MembersInjector<SpeakersDetailPagerFragment> {
  private final MembersInjector<BaseContainerFragment> supertypeInjector;
  private final Provider<Bus> mBusProvider;

  public SpeakersDetailPagerFragment_MembersInjector(
      MembersInjector<BaseContainerFragment> supertypeInjector, Provider<Bus> mBusProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(SpeakersDetailPagerFragment instance) {
    // Rejects a null target with a NullPointerException before any injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields come first, so the BaseContainerFragment part is already filled when mBus
    // is set.
    supertypeInjector.injectMembers(instance);
    instance.mBus = mBusProvider.get();
  }

  public static MembersInjector<SpeakersDetailPagerFragment> create(
      MembersInjector<BaseContainerFragment> supertypeInjector, Provider<Bus> mBusProvider) {
    return new SpeakersDetailPagerFragment_MembersInjector(supertypeInjector, mBusProvider);
  }
}
