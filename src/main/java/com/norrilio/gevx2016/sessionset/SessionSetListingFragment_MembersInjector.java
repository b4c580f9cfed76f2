/*
 * Injects SessionSetListingFragment. injectMembers runs the BaseFragment injector first, then sets
 * the public mSessionSetRepository field from its provider. The create method builds the same
 * injector from the same two arguments.
 */
package com.norrilio.gevx2016.sessionset;

import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.sessionset.data.SessionSetRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionSetListingFragment_MembersInjector implements MembersInjector<SessionSetListingFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<SessionSetRepository> mSessionSetRepositoryProvider;

  public SessionSetListingFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SessionSetRepository> mSessionSetRepositoryProvider) {
    // These checks only run when Java assertions are enabled. Otherwise, a null provider is
    // accepted here.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mSessionSetRepositoryProvider != null;
    this.mSessionSetRepositoryProvider = mSessionSetRepositoryProvider;
  }

  @Override
  public void injectMembers(SessionSetListingFragment instance) {
    // A null instance is rejected before the base injector or the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Asks the provider again on each call. The fragment's presenter later captures this value in
    // onCreate.
    instance.mSessionSetRepository = mSessionSetRepositoryProvider.get();
  }

  public static MembersInjector<SessionSetListingFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SessionSetRepository> mSessionSetRepositoryProvider) {
    return new SessionSetListingFragment_MembersInjector(supertypeInjector, mSessionSetRepositoryProvider);
  }
}
