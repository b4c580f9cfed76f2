/*
 * Implements Dagger's MembersInjector for SponsorServiceApiImpl. It holds one provider per @Inject
 * field, and injectMembers sets the web API controller and the bus from those providers.
 */
package com.norrilio.gevx2016.fragment.sponsor.data;

import com.norrilio.gevx2016.controller.WebApiController;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SponsorServiceApiImpl_MembersInjector implements MembersInjector<SponsorServiceApiImpl> {
  private final Provider<WebApiController> mWebApiControllerProvider;
  private final Provider<Bus> mBusProvider;

  public SponsorServiceApiImpl_MembersInjector(Provider<WebApiController> mWebApiControllerProvider, Provider<Bus> mBusProvider) {  
    // These asserts reject null providers only when the JVM runs with assertions enabled.
    assert mWebApiControllerProvider != null;
    this.mWebApiControllerProvider = mWebApiControllerProvider;  
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(SponsorServiceApiImpl instance) {  
    // A null instance fails at once with a NullPointerException instead of silently injecting
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.mWebApiController = mWebApiControllerProvider.get();  
    instance.mBus = mBusProvider.get();
  }

  public static MembersInjector<SponsorServiceApiImpl> create(Provider<WebApiController> mWebApiControllerProvider, Provider<Bus> mBusProvider) {  
      return new SponsorServiceApiImpl_MembersInjector(mWebApiControllerProvider, mBusProvider);
  }
}
