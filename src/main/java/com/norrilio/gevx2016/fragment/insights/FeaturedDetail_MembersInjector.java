/*
 * Dagger members injector for FeaturedDetail. It keeps one provider per injected field plus the
 * BaseFragment injector, and on each injectMembers call it first fills the base class fields, then
 * assigns the web API controller, database manager and bus from their providers.
 */
package com.norrilio.gevx2016.fragment.insights;

import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.engine.DatabaseManager;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeaturedDetail_MembersInjector implements MembersInjector<FeaturedDetail> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<WebApiController> webApiControllerProvider;
  private final Provider<DatabaseManager> databaseManagerProvider;
  private final Provider<Bus> mBusProvider;

  public FeaturedDetail_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<WebApiController> webApiControllerProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<Bus> mBusProvider) {
    // These asserts run only when assertions are enabled, so null providers are otherwise accepted
    // here.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert webApiControllerProvider != null;
    this.webApiControllerProvider = webApiControllerProvider;
    assert databaseManagerProvider != null;
    this.databaseManagerProvider = databaseManagerProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(FeaturedDetail instance) {
    // A null instance fails fast with a clear message instead of inside the supertype injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are injected before this class's fields.
    supertypeInjector.injectMembers(instance);
    // Each provider is asked for a value on every injection, so whether instances are shared
    // depends on the provider's scope.
    instance.webApiController = webApiControllerProvider.get();
    instance.databaseManager = databaseManagerProvider.get();
    instance.mBus = mBusProvider.get();
  }

  /**
   * Static factory used by the component in place of the constructor.
   */
  public static MembersInjector<FeaturedDetail> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<WebApiController> webApiControllerProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<Bus> mBusProvider) {
    return new FeaturedDetail_MembersInjector(
        supertypeInjector, webApiControllerProvider, databaseManagerProvider, mBusProvider);
  }
}
