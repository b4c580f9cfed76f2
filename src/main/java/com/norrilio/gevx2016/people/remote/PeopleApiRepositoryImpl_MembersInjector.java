/*
 * Fills the Bus and WebApiController fields of a PeopleApiRepositoryImpl from two providers,
 * calling get() on each during every injectMembers call. create is a static factory for the same
 * constructor.
 */
package com.norrilio.gevx2016.people.remote;

import com.norrilio.gevx2016.controller.WebApiController;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeopleApiRepositoryImpl_MembersInjector implements MembersInjector<PeopleApiRepositoryImpl> {
  private final Provider<Bus> mBusProvider;
  private final Provider<WebApiController> mWebApiControllerProvider;

  public PeopleApiRepositoryImpl_MembersInjector(Provider<Bus> mBusProvider, Provider<WebApiController> mWebApiControllerProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later at get().
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mWebApiControllerProvider != null;
    this.mWebApiControllerProvider = mWebApiControllerProvider;
  }

  @Override
  public void injectMembers(PeopleApiRepositoryImpl instance) {  
    // A null target fails fast with an explicit NullPointerException before either provider is
    // asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mBus = mBusProvider.get();
    instance.mWebApiController = mWebApiControllerProvider.get();
  }

  public static MembersInjector<PeopleApiRepositoryImpl> create(Provider<Bus> mBusProvider, Provider<WebApiController> mWebApiControllerProvider) {  
      return new PeopleApiRepositoryImpl_MembersInjector(mBusProvider, mWebApiControllerProvider);
  }
}
