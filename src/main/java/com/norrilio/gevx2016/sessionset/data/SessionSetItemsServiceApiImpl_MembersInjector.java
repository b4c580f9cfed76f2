/*
 * Dagger members injector for SessionSetItemsServiceApiImpl. It holds one Provider for each of the
 * class's four @Inject fields. injectMembers asks each provider for a value and assigns it
 * directly to the matching field. This works only because the fields are package-private and this
 * class is in the same package.
 */
package com.norrilio.gevx2016.sessionset.data;

import com.norrilio.gevx2016.agenda.listingpager.data.SessionRepository;
import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionSetItemsServiceApiImpl_MembersInjector implements MembersInjector<SessionSetItemsServiceApiImpl> {
  private final Provider<WebApiController> webApiControllerProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<SessionRepository> sessionRepositoryProvider;
  private final Provider<Bus> eventBusProvider;

  public SessionSetItemsServiceApiImpl_MembersInjector(Provider<WebApiController> webApiControllerProvider, Provider<ApiService> apiServiceProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<Bus> eventBusProvider) {  
    // Assertions run only when the JVM enables them, so otherwise a null provider is stored here
    // and fails later, when injectMembers calls get().
    assert webApiControllerProvider != null;
    this.webApiControllerProvider = webApiControllerProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert sessionRepositoryProvider != null;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(SessionSetItemsServiceApiImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per provider on each injection, so a provider that builds new objects
    // gives every instance its own.
    instance.webApiController = webApiControllerProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.sessionRepository = sessionRepositoryProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Static factory equivalent to calling the constructor with the same four providers.
   */
  public static MembersInjector<SessionSetItemsServiceApiImpl> create(Provider<WebApiController> webApiControllerProvider, Provider<ApiService> apiServiceProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<Bus> eventBusProvider) {  
      return new SessionSetItemsServiceApiImpl_MembersInjector(webApiControllerProvider, apiServiceProvider, sessionRepositoryProvider, eventBusProvider);
  }
}
