/*
 * Fills the five @Inject fields of WebApiController from providers supplied at construction. Each
 * injectMembers call pulls values from four providers at once, and wraps the notification manager
 * provider so its value is made only on first use. A null target is rejected before any provider
 * is called. The controller depends on this injection having set mEventBus before it registers on
 * the bus.
 */
package com.norrilio.gevx2016.controller;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.norrilio.gevx2016.engine.api.EventConfig;
import com.path.android.jobqueue.JobManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class WebApiController_MembersInjector implements MembersInjector<WebApiController> {
  private final Provider<JobManager> mJobManagerProvider;

  private final Provider<EventConfig> mEventConfigProvider;

  private final Provider<Bus> mEventBusProvider;

  private final Provider<Context> mAppContextProvider;

  private final Provider<NotificationManagerCompat> mNotificationManagerCompatProvider;

  public WebApiController_MembersInjector(
      Provider<JobManager> mJobManagerProvider,
      Provider<EventConfig> mEventConfigProvider,
      Provider<Bus> mEventBusProvider,
      Provider<Context> mAppContextProvider,
      Provider<NotificationManagerCompat> mNotificationManagerCompatProvider) {
    // Java assertions are off unless enabled, so a null provider usually gets past these checks
    // and only fails when injectMembers calls get on it.
    assert mJobManagerProvider != null;
    this.mJobManagerProvider = mJobManagerProvider;
    assert mEventConfigProvider != null;
    this.mEventConfigProvider = mEventConfigProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
    assert mAppContextProvider != null;
    this.mAppContextProvider = mAppContextProvider;
    assert mNotificationManagerCompatProvider != null;
    this.mNotificationManagerCompatProvider = mNotificationManagerCompatProvider;
  }

  @Override
  public void injectMembers(WebApiController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // None of these assignments reads another field, so their order has no effect.
    instance.mJobManager = mJobManagerProvider.get();
    instance.mEventConfig = mEventConfigProvider.get();
    instance.mEventBus = mEventBusProvider.get();
    instance.mAppContext = mAppContextProvider.get();
    // DoubleCheckLazy calls the provider on the first get and caches that result, so each
    // controller asks it for at most one NotificationManagerCompat.
    instance.mNotificationManagerCompat = DoubleCheckLazy.create(mNotificationManagerCompatProvider);
  }

  /**
   * Static factory, equivalent to calling the constructor with the same five providers.
   */
  public static MembersInjector<WebApiController> create(
      Provider<JobManager> mJobManagerProvider,
      Provider<EventConfig> mEventConfigProvider,
      Provider<Bus> mEventBusProvider,
      Provider<Context> mAppContextProvider,
      Provider<NotificationManagerCompat> mNotificationManagerCompatProvider) {
    return new WebApiController_MembersInjector(
        mJobManagerProvider,
        mEventConfigProvider,
        mEventBusProvider,
        mAppContextProvider,
        mNotificationManagerCompatProvider);
  }
}
