/*
 * Sets the three injected fields of SessionServiceApiImpl from their providers: the web API
 * controller, the API service and the bus. Only these three fields are set; no supertype injector
 * runs.
 */
package com.norrilio.gevx2016.agenda.listingpager.data;

import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The components pass the providers as ApiService, WebApiController, Bus, which differs from the
 * field order.
 */
public final class SessionServiceApiImpl_MembersInjector implements MembersInjector<SessionServiceApiImpl> {
  private final Provider<ApiService> mApiServiceProvider;
  private final Provider<WebApiController> mWebApiControllerProvider;
  private final Provider<Bus> mBusProvider;

  public SessionServiceApiImpl_MembersInjector(Provider<ApiService> mApiServiceProvider, Provider<WebApiController> mWebApiControllerProvider, Provider<Bus> mBusProvider) {
    // These asserts act only when assertions are enabled; otherwise a null provider fails later,
    // inside injectMembers.
    assert mApiServiceProvider != null;
    this.mApiServiceProvider = mApiServiceProvider;
    assert mWebApiControllerProvider != null;
    this.mWebApiControllerProvider = mWebApiControllerProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(SessionServiceApiImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in a different order from the constructor parameters, but each field
    // still takes the provider of its own type.
    instance.mWebApiController = mWebApiControllerProvider.get();
    instance.mApiService = mApiServiceProvider.get();
    instance.mBus = mBusProvider.get();
  }

  /**
   * Arguments must come as ApiService, WebApiController, Bus, matching the constructor.
   */
  public static MembersInjector<SessionServiceApiImpl> create(Provider<ApiService> mApiServiceProvider, Provider<WebApiController> mWebApiControllerProvider, Provider<Bus> mBusProvider) {
    return new SessionServiceApiImpl_MembersInjector(mApiServiceProvider, mWebApiControllerProvider, mBusProvider);
  }
}
