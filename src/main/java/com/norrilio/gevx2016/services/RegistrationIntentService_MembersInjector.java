/*
 * Fills RegistrationIntentService's two injected fields. After the supertype injector runs,
 * injectMembers sets the web API controller and then the event bus, each from its own provider.
 * create builds the same injector statically.
 */
package com.norrilio.gevx2016.services;

import com.norrilio.gevx2016.controller.WebApiController;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The components pass a no-op injector for the supertypes, which have no injected fields.
 */
public final class RegistrationIntentService_MembersInjector implements MembersInjector<RegistrationIntentService> {
  private final MembersInjector<? super RegistrationIntentService> supertypeInjector;
  private final Provider<WebApiController> mWebApiControllerProvider;
  private final Provider<Bus> mBusProvider;

  public RegistrationIntentService_MembersInjector(
      MembersInjector<? super RegistrationIntentService> supertypeInjector,
      Provider<WebApiController> mWebApiControllerProvider,
      Provider<Bus> mBusProvider) {
    // Checked only with assertions enabled; otherwise a null provider surfaces later, in
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mWebApiControllerProvider != null;
    this.mWebApiControllerProvider = mWebApiControllerProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(RegistrationIntentService instance) {
    // A null instance is rejected before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields come first, so the subclass fields are set last.
    supertypeInjector.injectMembers(instance);
    // Each provider is queried on every call; its scoping decides whether instances are shared.
    instance.mWebApiController = mWebApiControllerProvider.get();
    instance.mBus = mBusProvider.get();
  }

  public static MembersInjector<RegistrationIntentService> create(
      MembersInjector<? super RegistrationIntentService> supertypeInjector,
      Provider<WebApiController> mWebApiControllerProvider,
      Provider<Bus> mBusProvider) {
    return new RegistrationIntentService_MembersInjector(
        supertypeInjector, mWebApiControllerProvider, mBusProvider);
  }
}
