/*
 * Assigns an AvatarPostJob's bus and API service from two providers. It calls get() on each
 * provider every time injectMembers runs, so every job receives whatever instance the provider
 * hands out at that moment. The supertype injector runs before the field assignments, and the
 * job's fields must be reachable from this package for the direct writes.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.engine.api.ApiService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills in the injected fields of a AvatarPostJob; the components pass a no-op injector for its
 * supertypes, which have no injected fields.
 */
public final class AvatarPostJob_MembersInjector implements MembersInjector<AvatarPostJob> {
  private final MembersInjector<? super AvatarPostJob> supertypeInjector;
  private final Provider<Bus> mEventBusProvider;
  private final Provider<ApiService> mApiServiceProvider;

  public AvatarPostJob_MembersInjector(
      MembersInjector<? super AvatarPostJob> supertypeInjector,
      Provider<Bus> mEventBusProvider,
      Provider<ApiService> mApiServiceProvider) {
    // These asserts run only when Java assertions are enabled. Without them, a null provider is
    // stored and fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
    assert mApiServiceProvider != null;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  @Override
  public void injectMembers(AvatarPostJob instance) {
    // A null job is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mEventBus = mEventBusProvider.get();
    instance.mApiService = mApiServiceProvider.get();
  }

  public static MembersInjector<AvatarPostJob> create(
      MembersInjector<? super AvatarPostJob> supertypeInjector,
      Provider<Bus> mEventBusProvider,
      Provider<ApiService> mApiServiceProvider) {
    // Static factory that takes the same arguments as the constructor, in the same order.
    return new AvatarPostJob_MembersInjector(supertypeInjector, mEventBusProvider, mApiServiceProvider);
  }
}
