/*
 * Fills the injected fields of SessionSetContainerFragment. The constructor stores the
 * BaseContainerFragment injector and four providers, and create builds the same object from the
 * same arguments. injectMembers first runs the base-class injector, then asks each provider for a
 * value and writes it straight into the matching package-visible field.
 */
package com.norrilio.gevx2016.sessionset;

import com.norrilio.gevx2016.agenda.listingpager.data.SessionRepository;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionSetContainerFragment_MembersInjector implements MembersInjector<SessionSetContainerFragment> {
  private final MembersInjector<BaseContainerFragment> supertypeInjector;
  private final Provider<WebApiController> mWebApiControllerProvider;
  private final Provider<Bus> mBusProvider;
  private final Provider<PrefsWrapper> prefsWrapperProvider;
  private final Provider<SessionRepository> mSessionRepositoryProvider;

  public SessionSetContainerFragment_MembersInjector(
      MembersInjector<BaseContainerFragment> supertypeInjector,
      Provider<WebApiController> mWebApiControllerProvider,
      Provider<Bus> mBusProvider,
      Provider<PrefsWrapper> prefsWrapperProvider,
      Provider<SessionRepository> mSessionRepositoryProvider) {
    // Java assertions run only when enabled on the JVM. Without them, a null provider is stored
    // here and only fails later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mWebApiControllerProvider != null;
    this.mWebApiControllerProvider = mWebApiControllerProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert prefsWrapperProvider != null;
    this.prefsWrapperProvider = prefsWrapperProvider;
    assert mSessionRepositoryProvider != null;
    this.mSessionRepositoryProvider = mSessionRepositoryProvider;
  }

  @Override
  public void injectMembers(SessionSetContainerFragment instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before this class's own fields, so anything the base injector
    // supplies is already in place.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() again; whether the same object comes back depends on how the
    // provider is scoped.
    instance.mWebApiController = mWebApiControllerProvider.get();
    instance.mBus = mBusProvider.get();
    instance.prefsWrapper = prefsWrapperProvider.get();
    instance.mSessionRepository = mSessionRepositoryProvider.get();
  }

  public static MembersInjector<SessionSetContainerFragment> create(
      MembersInjector<BaseContainerFragment> supertypeInjector,
      Provider<WebApiController> mWebApiControllerProvider,
      Provider<Bus> mBusProvider,
      Provider<PrefsWrapper> prefsWrapperProvider,
      Provider<SessionRepository> mSessionRepositoryProvider) {
    return new SessionSetContainerFragment_MembersInjector(
        supertypeInjector,
        mWebApiControllerProvider,
        mBusProvider,
        prefsWrapperProvider,
        mSessionRepositoryProvider);
  }
}
