/*
 * Fills the four injected fields of SpeakersListViewFragment from providers, after the
 * BaseFragment injector has filled the inherited ones. Each injectMembers call asks every provider
 * for a value once. Whether a fragment gets a shared or a new instance therefore depends on the
 * provider's binding. Instances come from create or the constructor, which keep the five
 * collaborators unchanged.
 */
package com.norrilio.gevx2016.fragment.speakers;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.engine.DatabaseManager;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeakersListViewFragment_MembersInjector implements MembersInjector<SpeakersListViewFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DatabaseManager> mDatabaseManagerProvider;
  private final Provider<WebApiController> webApiControllerProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<PrefsWrapper> prefsWrapperProvider;

  public SpeakersListViewFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DatabaseManager> mDatabaseManagerProvider,
      Provider<WebApiController> webApiControllerProvider,
      Provider<Bus> eventBusProvider,
      Provider<PrefsWrapper> prefsWrapperProvider) {  
    // These asserts only run when assertions are enabled; otherwise a null argument is stored and
    // throws only when injectMembers uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDatabaseManagerProvider != null;
    this.mDatabaseManagerProvider = mDatabaseManagerProvider;
    assert webApiControllerProvider != null;
    this.webApiControllerProvider = webApiControllerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert prefsWrapperProvider != null;
    this.prefsWrapperProvider = prefsWrapperProvider;
  }

  @Override
  public void injectMembers(SpeakersListViewFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields go first, so base state is set before the subclass fields.
    supertypeInjector.injectMembers(instance);
    instance.mDatabaseManager = mDatabaseManagerProvider.get();
    instance.webApiController = webApiControllerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.prefsWrapper = prefsWrapperProvider.get();
  }

  /**
   * Static factory that only forwards its arguments to the constructor.
   */
  public static MembersInjector<SpeakersListViewFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DatabaseManager> mDatabaseManagerProvider,
      Provider<WebApiController> webApiControllerProvider,
      Provider<Bus> eventBusProvider,
      Provider<PrefsWrapper> prefsWrapperProvider) {  
      return new SpeakersListViewFragment_MembersInjector(
      supertypeInjector, mDatabaseManagerProvider, webApiControllerProvider, eventBusProvider, prefsWrapperProvider);
  }
}
