/*
 * Dagger members injector for BaseWebViewFragment: it fills the fragment's four @Inject fields
 * from their providers after first letting the BaseFragment injector fill the inherited ones. The
 * constructor keeps the providers, checking them with assertions that run only when assertions are
 * enabled. injectMembers asks each provider for a value on every call, and create is a static
 * factory equal to the constructor.
 */
package com.norrilio.gevx2016.fragment;

import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.engine.DatabaseManager;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseWebViewFragment_MembersInjector implements MembersInjector<BaseWebViewFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<DatabaseManager> databaseManagerProvider;
  private final Provider<WebApiController> apiControllerProvider;
  private final Provider<Bus> eventBusProvider;

  public BaseWebViewFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ApiService> apiServiceProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<WebApiController> apiControllerProvider,
      Provider<Bus> eventBusProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert databaseManagerProvider != null;
    this.databaseManagerProvider = databaseManagerProvider;
    assert apiControllerProvider != null;
    this.apiControllerProvider = apiControllerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(BaseWebViewFragment instance) {
    // A null fragment fails fast with a clear message instead of failing later on the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected before this class's own fields, matching the superclass-first
    // order.
    supertypeInjector.injectMembers(instance);
    instance.apiService = apiServiceProvider.get();
    instance.databaseManager = databaseManagerProvider.get();
    instance.apiController = apiControllerProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  public static MembersInjector<BaseWebViewFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ApiService> apiServiceProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<WebApiController> apiControllerProvider,
      Provider<Bus> eventBusProvider) {
    return new BaseWebViewFragment_MembersInjector(
        supertypeInjector,
        apiServiceProvider,
        databaseManagerProvider,
        apiControllerProvider,
        eventBusProvider);
  }
}
