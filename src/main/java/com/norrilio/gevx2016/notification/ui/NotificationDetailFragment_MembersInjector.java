package com.norrilio.gevx2016.notification.ui;

import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.notification.NotificationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationDetailFragment_MembersInjector implements MembersInjector<NotificationDetailFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<NotificationRepository> mNotificationRepositoryProvider;

  public NotificationDetailFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<NotificationRepository> mNotificationRepositoryProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert mNotificationRepositoryProvider != null;
    this.mNotificationRepositoryProvider = mNotificationRepositoryProvider;
  }

  @Override
  public void injectMembers(NotificationDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mNotificationRepository = mNotificationRepositoryProvider.get();
  }

  public static MembersInjector<NotificationDetailFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<NotificationRepository> mNotificationRepositoryProvider) {  
      return new NotificationDetailFragment_MembersInjector(supertypeInjector, mNotificationRepositoryProvider);
  }
}
