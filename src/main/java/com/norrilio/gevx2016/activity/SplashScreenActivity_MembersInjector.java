/*
 * Fills SplashScreenActivity's injected fields. It is built with the BaseActivity injector plus
 * one Provider per field. injectMembers first runs the base injector, then assigns each field from
 * its provider's get().
 */
package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.agenda.listingpager.data.SessionRepository;
import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.google.android.gms.analytics.Tracker;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  /**
   * Injects the fields declared in BaseActivity, which are filled before this class's own fields.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<Bus> eventBusProvider;
  private final Provider<WebApiController> mWebApiControllerProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<Tracker> mTrackerProvider;
  private final Provider<SessionRepository> mSessionRepositoryProvider;

  public SplashScreenActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<Bus> eventBusProvider,
      Provider<WebApiController> mWebApiControllerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<SessionRepository> mSessionRepositoryProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // without complaint.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mWebApiControllerProvider != null;
    this.mWebApiControllerProvider = mWebApiControllerProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert mSessionRepositoryProvider != null;
    this.mSessionRepositoryProvider = mSessionRepositoryProvider;
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // A null instance is rejected before any provider is called, so no provider is consumed for a
    // failed injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called once per field on every injection, so whether instances are shared across
    // activities depends on each provider's scope.
    instance.eventBus = eventBusProvider.get();
    instance.mWebApiController = mWebApiControllerProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.mTracker = mTrackerProvider.get();
    instance.mSessionRepository = mSessionRepositoryProvider.get();
  }

  /**
   * Static factory with the same argument order as the constructor; it adds no checks of its own.
   */
  public static MembersInjector<SplashScreenActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<Bus> eventBusProvider,
      Provider<WebApiController> mWebApiControllerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<SessionRepository> mSessionRepositoryProvider) {
    return new SplashScreenActivity_MembersInjector(
        supertypeInjector,
        eventBusProvider,
        mWebApiControllerProvider,
        apiServiceProvider,
        mTrackerProvider,
        mSessionRepositoryProvider);
  }
}
