/*
 * Fills the two injected fields of FeaturedItemsServiceApiImpl from providers, drawing a fresh
 * value from each provider on every injectMembers call.
 */
package com.norrilio.gevx2016.fragment.insights.featured.data;

import com.norrilio.gevx2016.controller.WebApiController;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeaturedItemsServiceApiImpl_MembersInjector implements MembersInjector<FeaturedItemsServiceApiImpl> {
  private final Provider<WebApiController> mWebApiControllerProvider;
  private final Provider<Bus> mBusProvider;

  public FeaturedItemsServiceApiImpl_MembersInjector(Provider<WebApiController> mWebApiControllerProvider, Provider<Bus> mBusProvider) {  
    // These null checks only run when Java assertions are enabled.
    assert mWebApiControllerProvider != null;
    this.mWebApiControllerProvider = mWebApiControllerProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(FeaturedItemsServiceApiImpl instance) {  
    // Rejects a null target with an explicit NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mWebApiController = mWebApiControllerProvider.get();
    instance.mBus = mBusProvider.get();
  }

  public static MembersInjector<FeaturedItemsServiceApiImpl> create(Provider<WebApiController> mWebApiControllerProvider, Provider<Bus> mBusProvider) {  
      return new FeaturedItemsServiceApiImpl_MembersInjector(mWebApiControllerProvider, mBusProvider);
  }
}
