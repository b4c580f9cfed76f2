/*
 * Fills MyGcmListenerService's injected field. injectMembers first lets the supertype injector
 * run, then stores the repository taken from the provider. create is a static factory with the
 * same arguments as the constructor.
 */
package com.norrilio.gevx2016.services;

import com.norrilio.gevx2016.notification.NotificationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The components pass a no-op injector for the supertypes, which have no injected fields.
 */
public final class MyGcmListenerService_MembersInjector implements MembersInjector<MyGcmListenerService> {
  private final MembersInjector<? super MyGcmListenerService> supertypeInjector;
  private final Provider<NotificationRepository> mNotificationRepositoryProvider;

  public MyGcmListenerService_MembersInjector(
      MembersInjector<? super MyGcmListenerService> supertypeInjector,
      Provider<NotificationRepository> mNotificationRepositoryProvider) {
    // Plain assert statements, so a null argument is caught only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mNotificationRepositoryProvider != null;
    this.mNotificationRepositoryProvider = mNotificationRepositoryProvider;
  }

  @Override
  public void injectMembers(MyGcmListenerService instance) {
    // Fails fast with a clear message before the supertype injector sees the null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again; whether that yields a new repository depends on the
    // provider's scope.
    instance.mNotificationRepository = mNotificationRepositoryProvider.get();
  }

  public static MembersInjector<MyGcmListenerService> create(
      MembersInjector<? super MyGcmListenerService> supertypeInjector,
      Provider<NotificationRepository> mNotificationRepositoryProvider) {
    return new MyGcmListenerService_MembersInjector(supertypeInjector, mNotificationRepositoryProvider);
  }
}
