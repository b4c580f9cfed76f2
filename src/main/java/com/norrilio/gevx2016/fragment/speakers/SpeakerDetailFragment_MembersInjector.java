/*
 * Fills a speaker detail fragment's injected fields: the inherited fields first, through the
 * BaseFragment injector, then the fragment's database manager, web API controller and event bus,
 * each taken from its own provider. The providers are held from construction, and each
 * injectMembers call asks them again. The static create method builds the same injector as the
 * constructor.
 */
package com.norrilio.gevx2016.fragment.speakers;

import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.engine.DatabaseManager;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeakerDetailFragment_MembersInjector implements MembersInjector<SpeakerDetailFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DatabaseManager> mDatabaseManagerProvider;
  private final Provider<WebApiController> mWebApiControllerProvider;
  private final Provider<Bus> mBusProvider;

  public SpeakerDetailFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<DatabaseManager> mDatabaseManagerProvider, Provider<WebApiController> mWebApiControllerProvider, Provider<Bus> mBusProvider) {  
    // These asserts reject null arguments only when the JVM runs with assertions enabled;
    // otherwise a null provider shows up later as a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDatabaseManagerProvider != null;
    this.mDatabaseManagerProvider = mDatabaseManagerProvider;
    assert mWebApiControllerProvider != null;
    this.mWebApiControllerProvider = mWebApiControllerProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(SpeakerDetailFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before the subclass's own, so anything the supertype injector
    // fills is already present when the fields below are assigned.
    supertypeInjector.injectMembers(instance);
    // A fresh get() on each call means whether the fragment shares an instance with others depends
    // on how each provider is scoped.
    instance.mDatabaseManager = mDatabaseManagerProvider.get();
    instance.mWebApiController = mWebApiControllerProvider.get();
    instance.mBus = mBusProvider.get();
  }

  /**
   * Static factory with the same arguments and checks as the constructor.
   */
  public static MembersInjector<SpeakerDetailFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<DatabaseManager> mDatabaseManagerProvider, Provider<WebApiController> mWebApiControllerProvider, Provider<Bus> mBusProvider) {  
      return new SpeakerDetailFragment_MembersInjector(supertypeInjector, mDatabaseManagerProvider, mWebApiControllerProvider, mBusProvider);
  }
}
