/*
 * Fills the injected fields of an AgendaFragementTab. injectMembers first hands the instance to
 * the BaseContainerFragment injector so inherited fields are set. It then takes a value from each
 * provider for apiController, mBus and mTracker. create is a static shortcut for the constructor.
 */
package com.norrilio.gevx2016.agenda;

import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.google.android.gms.analytics.Tracker;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgendaFragementTab_MembersInjector implements MembersInjector<AgendaFragementTab> {
  private final MembersInjector<BaseContainerFragment> supertypeInjector;
  private final Provider<WebApiController> apiControllerProvider;
  private final Provider<Bus> mBusProvider;
  private final Provider<Tracker> mTrackerProvider;

  public AgendaFragementTab_MembersInjector(
      MembersInjector<BaseContainerFragment> supertypeInjector,
      Provider<WebApiController> apiControllerProvider,
      Provider<Bus> mBusProvider,
      Provider<Tracker> mTrackerProvider) {  
    // These asserts only run when the JVM has assertions enabled. Without them, a null provider is
    // stored and fails later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert apiControllerProvider != null;
    this.apiControllerProvider = apiControllerProvider;  
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;  
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
  }

  @Override
  public void injectMembers(AgendaFragementTab instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() again, so the provider's scope decides whether instances are
    // shared.
    instance.apiController = apiControllerProvider.get();
    instance.mBus = mBusProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }

  public static MembersInjector<AgendaFragementTab> create(
      MembersInjector<BaseContainerFragment> supertypeInjector,
      Provider<WebApiController> apiControllerProvider,
      Provider<Bus> mBusProvider,
      Provider<Tracker> mTrackerProvider) {  
      return new AgendaFragementTab_MembersInjector(
          supertypeInjector, apiControllerProvider, mBusProvider, mTrackerProvider);
  }
}
