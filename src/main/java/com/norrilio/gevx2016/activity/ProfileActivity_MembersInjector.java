/*
 * Fills the injected fields of a ProfileActivity from providers. injectMembers first runs
 * BaseActivity's injector on the same instance and then sets the web controller and the event bus
 * from their providers. create is a static factory that takes the same three arguments as the
 * constructor.
 */
package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.controller.WebApiController;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<WebApiController> webApiControllerProvider;
  private final Provider<Bus> eventBusProvider;

  public ProfileActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<WebApiController> webApiControllerProvider,
      Provider<Bus> eventBusProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise null providers are
    // accepted here and fail later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert webApiControllerProvider != null;
    this.webApiControllerProvider = webApiControllerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, so BaseActivity's fields are filled before this class's
    // own fields.
    supertypeInjector.injectMembers(instance);
    // get is called on each injection; whether it returns a shared instance depends on how the
    // provider is scoped.
    instance.webApiController = webApiControllerProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  public static MembersInjector<ProfileActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<WebApiController> webApiControllerProvider,
      Provider<Bus> eventBusProvider) {
    return new ProfileActivity_MembersInjector(
        supertypeInjector, webApiControllerProvider, eventBusProvider);
  }
}
