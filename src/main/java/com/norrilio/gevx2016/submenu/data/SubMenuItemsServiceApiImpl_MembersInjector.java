/*
 * Sets the ApiService field of SubMenuItemsServiceApiImpl from a provider on each injectMembers
 * call; unlike the service injectors, no supertype injector runs first.
 */
package com.norrilio.gevx2016.submenu.data;

import com.norrilio.gevx2016.engine.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubMenuItemsServiceApiImpl_MembersInjector implements MembersInjector<SubMenuItemsServiceApiImpl> {
  private final Provider<ApiService> mApiServiceProvider;

  public SubMenuItemsServiceApiImpl_MembersInjector(Provider<ApiService> mApiServiceProvider) {
    // Only checked when assertions are enabled.
    assert mApiServiceProvider != null;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  @Override
  public void injectMembers(SubMenuItemsServiceApiImpl instance) {
    // A null target is rejected before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApiService = mApiServiceProvider.get();
  }

  public static MembersInjector<SubMenuItemsServiceApiImpl> create(Provider<ApiService> mApiServiceProvider) {
    return new SubMenuItemsServiceApiImpl_MembersInjector(mApiServiceProvider);
  }
}
