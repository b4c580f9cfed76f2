/*
 * Fills CompanyDetailFragment's injected fields. The BaseFragment injector runs first, then
 * mApiController and mBus are each set from their provider.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyDetailFragment_MembersInjector implements MembersInjector<CompanyDetailFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<WebApiController> mApiControllerProvider;
  private final Provider<Bus> mBusProvider;

  public CompanyDetailFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<WebApiController> mApiControllerProvider, Provider<Bus> mBusProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApiControllerProvider != null;
    this.mApiControllerProvider = mApiControllerProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(CompanyDetailFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class is injected before the subclass fields, so BaseFragment members are ready
    // first.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the providers anew, so whether fragments share one controller or bus
    // depends on the providers' scope.
    instance.mApiController = mApiControllerProvider.get();
    instance.mBus = mBusProvider.get();
  }

  public static MembersInjector<CompanyDetailFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<WebApiController> mApiControllerProvider, Provider<Bus> mBusProvider) {  
    return new CompanyDetailFragment_MembersInjector(
        supertypeInjector, mApiControllerProvider, mBusProvider);
  }
}
