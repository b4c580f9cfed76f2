/*
 * Fills the injected fields of an AgendaListingFragment. injectMembers first delegates to the
 * BaseContainerFragment injector so inherited fields such as the tracker are ready. It then takes
 * values from the providers for mDatabaseManager, eventBus and apiController. create returns a new
 * injector built from the same four arguments. The fragment's own injectComponent reaches this
 * code through fragmentComponent.inject, and that must happen before onCreate uses eventBus.
 */
package com.norrilio.gevx2016.agenda;

import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.engine.DatabaseManager;
import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgendaListingFragment_MembersInjector implements MembersInjector<AgendaListingFragment> {
  private final MembersInjector<BaseContainerFragment> supertypeInjector;
  private final Provider<DatabaseManager> mDatabaseManagerProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<WebApiController> apiControllerProvider;

  public AgendaListingFragment_MembersInjector(
      MembersInjector<BaseContainerFragment> supertypeInjector,
      Provider<DatabaseManager> mDatabaseManagerProvider,
      Provider<Bus> eventBusProvider,
      Provider<WebApiController> apiControllerProvider) {  
    // The asserts guard against null providers only when assertions are enabled at runtime.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert mDatabaseManagerProvider != null;
    this.mDatabaseManagerProvider = mDatabaseManagerProvider;  
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;  
    assert apiControllerProvider != null;
    this.apiControllerProvider = apiControllerProvider;
  }

  @Override
  public void injectMembers(AgendaListingFragment instance) {
    // A null instance is rejected up front instead of failing partway through field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class injection runs first, so fields declared in BaseContainerFragment are set before
    // this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.mDatabaseManager = mDatabaseManagerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.apiController = apiControllerProvider.get();
  }

  public static MembersInjector<AgendaListingFragment> create(
      MembersInjector<BaseContainerFragment> supertypeInjector,
      Provider<DatabaseManager> mDatabaseManagerProvider,
      Provider<Bus> eventBusProvider,
      Provider<WebApiController> apiControllerProvider) {  
      return new AgendaListingFragment_MembersInjector(
          supertypeInjector, mDatabaseManagerProvider, eventBusProvider, apiControllerProvider);
  }
}
