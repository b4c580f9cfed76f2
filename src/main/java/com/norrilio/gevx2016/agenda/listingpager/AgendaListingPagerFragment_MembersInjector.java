/*
 * Fills AgendaListingPagerFragment's injected fields. It first runs the supertype injector for
 * whatever BaseFragment needs, then sets the bus and the session and session set repositories,
 * each taken from its own provider. The constructor and the static create method take the same
 * four arguments in the same order.
 */
package com.norrilio.gevx2016.agenda.listingpager;

import com.norrilio.gevx2016.agenda.listingpager.data.SessionRepository;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.sessionset.data.SessionSetRepository;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgendaListingPagerFragment_MembersInjector implements MembersInjector<AgendaListingPagerFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<Bus> mBusProvider;
  private final Provider<SessionRepository> mSessionRepositoryProvider;
  private final Provider<SessionSetRepository> mSessionSetRepositoryProvider;

  public AgendaListingPagerFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<Bus> mBusProvider,
      Provider<SessionRepository> mSessionRepositoryProvider,
      Provider<SessionSetRepository> mSessionSetRepositoryProvider) {
    // These asserts act only when assertions are enabled; otherwise a null provider fails later,
    // with a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mSessionRepositoryProvider != null;
    this.mSessionRepositoryProvider = mSessionRepositoryProvider;
    assert mSessionSetRepositoryProvider != null;
    this.mSessionSetRepositoryProvider = mSessionSetRepositoryProvider;
  }

  @Override
  public void injectMembers(AgendaListingPagerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are set first, before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // get() runs on each injection, so whether several fragments share one bus or repository
    // depends on how each provider is scoped.
    instance.mBus = mBusProvider.get();
    instance.mSessionRepository = mSessionRepositoryProvider.get();
    instance.mSessionSetRepository = mSessionSetRepositoryProvider.get();
  }

  public static MembersInjector<AgendaListingPagerFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<Bus> mBusProvider,
      Provider<SessionRepository> mSessionRepositoryProvider,
      Provider<SessionSetRepository> mSessionSetRepositoryProvider) {
    return new AgendaListingPagerFragment_MembersInjector(
        supertypeInjector, mBusProvider, mSessionRepositoryProvider, mSessionSetRepositoryProvider);
  }
}
