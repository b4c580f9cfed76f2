/*
 * Fills LoginActivity's injected fields from Dagger providers. It holds one Provider for each
 * injected field, plus the injector for BaseActivity. injectMembers runs the supertype injector
 * first, then assigns each field from its provider's get(). create is a static factory that passes
 * its arguments straight to the constructor.
 */
package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.agenda.listingpager.data.SessionRepository;
import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.engine.api.ApiHeaders;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<WebApiController> mWebApiControllerProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<SessionRepository> mSessionRepositoryProvider;
  private final Provider<ApiHeaders> apiHeadersProvider;

  public LoginActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<WebApiController> mWebApiControllerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Bus> eventBusProvider,
      Provider<SessionRepository> mSessionRepositoryProvider,
      Provider<ApiHeaders> apiHeadersProvider) {  
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails later, at get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mWebApiControllerProvider != null;
    this.mWebApiControllerProvider = mWebApiControllerProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mSessionRepositoryProvider != null;
    this.mSessionRepositoryProvider = mSessionRepositoryProvider;
    assert apiHeadersProvider != null;
    this.apiHeadersProvider = apiHeadersProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // This check runs whether or not assertions are enabled, so a null activity fails immediately.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseActivity's fields are filled before the subclass fields are assigned.
    supertypeInjector.injectMembers(instance);
    // Each get() returns whatever the binding's scope gives, either a shared instance or a new
    // one.
    instance.mWebApiController = mWebApiControllerProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.mSessionRepository = mSessionRepositoryProvider.get();
    instance.apiHeaders = apiHeadersProvider.get();
  }

  public static MembersInjector<LoginActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<WebApiController> mWebApiControllerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Bus> eventBusProvider,
      Provider<SessionRepository> mSessionRepositoryProvider,
      Provider<ApiHeaders> apiHeadersProvider) {  
      return new LoginActivity_MembersInjector(
          supertypeInjector, 
          mWebApiControllerProvider, 
          apiServiceProvider, 
          eventBusProvider, 
          mSessionRepositoryProvider, 
          apiHeadersProvider);
  }
}
