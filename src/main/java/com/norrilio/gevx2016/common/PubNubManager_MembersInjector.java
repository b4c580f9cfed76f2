/*
 * Sets the notification repository field on an existing PubNubManager from a provider. The static
 * create method wraps the provider in a new injector, and a null target is rejected before the
 * provider is touched.
 */
package com.norrilio.gevx2016.common;

import com.norrilio.gevx2016.notification.NotificationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PubNubManager_MembersInjector implements MembersInjector<PubNubManager> {
  private final Provider<NotificationRepository> mNotificationRepositoryProvider;

  public PubNubManager_MembersInjector(
      Provider<NotificationRepository> mNotificationRepositoryProvider) {
    assert mNotificationRepositoryProvider != null;
    this.mNotificationRepositoryProvider = mNotificationRepositoryProvider;
  }

  @Override
  public void injectMembers(PubNubManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's get runs on every injection, so whether managers share one repository depends
    // on how that provider is scoped.
    instance.mNotificationRepository = mNotificationRepositoryProvider.get();
  }

  public static MembersInjector<PubNubManager> create(
      Provider<NotificationRepository> mNotificationRepositoryProvider) {
    return new PubNubManager_MembersInjector(mNotificationRepositoryProvider);
  }
}
