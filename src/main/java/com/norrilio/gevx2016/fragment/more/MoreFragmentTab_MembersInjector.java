package com.norrilio.gevx2016.fragment.more;

import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreFragmentTab_MembersInjector implements MembersInjector<MoreFragmentTab> {
  private final MembersInjector<BaseContainerFragment> supertypeInjector;
  private final Provider<Bus> eventBusProvider;

  public MoreFragmentTab_MembersInjector(
      MembersInjector<BaseContainerFragment> supertypeInjector, Provider<Bus> eventBusProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(MoreFragmentTab instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.eventBus = eventBusProvider.get();
  }

  public static MembersInjector<MoreFragmentTab> create(
      MembersInjector<BaseContainerFragment> supertypeInjector, Provider<Bus> eventBusProvider) {
    return new MoreFragmentTab_MembersInjector(supertypeInjector, eventBusProvider);
  }
}
