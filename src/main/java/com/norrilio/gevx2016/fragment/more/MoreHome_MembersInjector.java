package com.norrilio.gevx2016.fragment.more;

import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.notification.NotificationRepository;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreHome_MembersInjector implements MembersInjector<MoreHome> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<Bus> eventBusProvider;
  private final Provider<WebApiController> mWebApiControllerProvider;
  private final Provider<NotificationRepository> mNotificationRepositoryProvider;

  public MoreHome_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<Bus> eventBusProvider,
      Provider<WebApiController> mWebApiControllerProvider,
      Provider<NotificationRepository> mNotificationRepositoryProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mWebApiControllerProvider != null;
    this.mWebApiControllerProvider = mWebApiControllerProvider;
    assert mNotificationRepositoryProvider != null;
    this.mNotificationRepositoryProvider = mNotificationRepositoryProvider;
  }

  @Override
  public void injectMembers(MoreHome instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.eventBus = eventBusProvider.get();
    instance.mWebApiController = mWebApiControllerProvider.get();
    instance.mNotificationRepository = mNotificationRepositoryProvider.get();
  }

  public static MembersInjector<MoreHome> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<Bus> eventBusProvider,
      Provider<WebApiController> mWebApiControllerProvider,
      Provider<NotificationRepository> mNotificationRepositoryProvider) {
    return new MoreHome_MembersInjector(
        supertypeInjector, eventBusProvider, mWebApiControllerProvider, mNotificationRepositoryProvider);
  }
}
