/*
 * Fills the injected fields of an InsightsFragementTab. It first lets the BaseContainerFragment
 * injector fill the inherited fields, then sets mBus from its Provider.
 */
package com.norrilio.gevx2016.fragment.insights;

import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsightsFragementTab_MembersInjector implements MembersInjector<InsightsFragementTab> {
  private final MembersInjector<BaseContainerFragment> supertypeInjector;
  private final Provider<Bus> mBusProvider;

  public InsightsFragementTab_MembersInjector(
      MembersInjector<BaseContainerFragment> supertypeInjector, Provider<Bus> mBusProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(InsightsFragementTab instance) {
    // A null target fails at once with a NullPointerException, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Provider.get is called on every injection. Whether all tabs share one Bus depends on how Bus
    // is bound.
    instance.mBus = mBusProvider.get();
  }

  public static MembersInjector<InsightsFragementTab> create(
      MembersInjector<BaseContainerFragment> supertypeInjector, Provider<Bus> mBusProvider) {
    return new InsightsFragementTab_MembersInjector(supertypeInjector, mBusProvider);
  }
}
