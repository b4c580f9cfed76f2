/*
 * Fills MainActivity's injected fields from Dagger providers. The constructor stores the
 * BaseActivity injector and one Provider for each of the four fields. injectMembers rejects a null
 * activity, then delegates to the supertype injector, then assigns the bus, database manager,
 * tracker and notification repository from their providers. create is a static factory that takes
 * the same arguments as the constructor.
 */
package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.engine.DatabaseManager;
import com.norrilio.gevx2016.notification.NotificationRepository;
import com.google.android.gms.analytics.Tracker;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<Bus> eventBusProvider;
  private final Provider<DatabaseManager> mDatabaseManagerProvider;
  private final Provider<Tracker> mTrackerProvider;
  private final Provider<NotificationRepository> mNotificationRepositoryProvider;

  public MainActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<Bus> eventBusProvider,
      Provider<DatabaseManager> mDatabaseManagerProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<NotificationRepository> mNotificationRepositoryProvider) {  
    // These null checks run only when assertions are enabled. Otherwise a null provider would fail
    // only when get() is called.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mDatabaseManagerProvider != null;
    this.mDatabaseManagerProvider = mDatabaseManagerProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert mNotificationRepositoryProvider != null;
    this.mNotificationRepositoryProvider = mNotificationRepositoryProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // This explicit check does not depend on assertions being enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set first, so the subclass assignments below come after them.
    supertypeInjector.injectMembers(instance);
    instance.eventBus = eventBusProvider.get();
    instance.mDatabaseManager = mDatabaseManagerProvider.get();
    instance.mTracker = mTrackerProvider.get();
    instance.mNotificationRepository = mNotificationRepositoryProvider.get();
  }

  /**
   * This factory only forwards its arguments to the constructor. The constructor stores them
   * without changing them.
   */
  public static MembersInjector<MainActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<Bus> eventBusProvider,
      Provider<DatabaseManager> mDatabaseManagerProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<NotificationRepository> mNotificationRepositoryProvider) {  
      return new MainActivity_MembersInjector(
          supertypeInjector, 
          eventBusProvider, 
          mDatabaseManagerProvider, 
          mTrackerProvider, 
          mNotificationRepositoryProvider);
  }
}
