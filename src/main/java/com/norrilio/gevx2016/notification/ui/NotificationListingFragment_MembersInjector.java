package com.norrilio.gevx2016.notification.ui;

import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.notification.NotificationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationListingFragment_MembersInjector implements MembersInjector<NotificationListingFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<NotificationRepository> mNotificationRepositoryProvider;

  public NotificationListingFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<NotificationRepository> mNotificationRepositoryProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert mNotificationRepositoryProvider != null;
    this.mNotificationRepositoryProvider = mNotificationRepositoryProvider;
  }

  @Override
  public void injectMembers(NotificationListingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mNotificationRepository = mNotificationRepositoryProvider.get();
  }

  public static MembersInjector<NotificationListingFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<NotificationRepository> mNotificationRepositoryProvider) {  
      return new NotificationListingFragment_MembersInjector(supertypeInjector, mNotificationRepositoryProvider);
  }
}
