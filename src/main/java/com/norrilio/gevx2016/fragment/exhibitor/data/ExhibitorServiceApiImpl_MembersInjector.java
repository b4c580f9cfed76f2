/*
 * Fills the three injected fields of an ExhibitorServiceApiImpl from Dagger providers: create or
 * the constructor keeps the providers, and injectMembers reads each one and writes the result into
 * the target's package-visible fields.
 */
package com.norrilio.gevx2016.fragment.exhibitor.data;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.controller.WebApiController;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExhibitorServiceApiImpl_MembersInjector implements MembersInjector<ExhibitorServiceApiImpl> {
  private final Provider<WebApiController> mWebApiControllerProvider;

  private final Provider<Bus> mBusProvider;

  private final Provider<PrefsWrapper> prefsWrapperProvider;

  public ExhibitorServiceApiImpl_MembersInjector(Provider<WebApiController> mWebApiControllerProvider, Provider<Bus> mBusProvider, Provider<PrefsWrapper> prefsWrapperProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and surfaces later as a NullPointerException in injectMembers.
    assert mWebApiControllerProvider != null;
    this.mWebApiControllerProvider = mWebApiControllerProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert prefsWrapperProvider != null;
    this.prefsWrapperProvider = prefsWrapperProvider;
  }

  @Override
  public void injectMembers(ExhibitorServiceApiImpl instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call asks each provider again, so whether targets share the same objects depends on
    // how the providers are scoped.
    instance.mWebApiController = mWebApiControllerProvider.get();
    instance.mBus = mBusProvider.get();
    instance.prefsWrapper = prefsWrapperProvider.get();
  }

  public static MembersInjector<ExhibitorServiceApiImpl> create(Provider<WebApiController> mWebApiControllerProvider, Provider<Bus> mBusProvider, Provider<PrefsWrapper> prefsWrapperProvider) {  
      return new ExhibitorServiceApiImpl_MembersInjector(mWebApiControllerProvider, mBusProvider, prefsWrapperProvider);
  }
}
