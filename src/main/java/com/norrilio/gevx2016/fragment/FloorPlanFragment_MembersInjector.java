/*
 * Dagger member injector for FloorPlanFragment. injectMembers first runs the BaseFragment
 * injector, then sets mWebApiController and mBus from their providers. create is a static factory
 * that builds it from the three dependencies.
 */
package com.norrilio.gevx2016.fragment;

import com.norrilio.gevx2016.controller.WebApiController;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FloorPlanFragment_MembersInjector implements MembersInjector<FloorPlanFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<WebApiController> mWebApiControllerProvider;
  private final Provider<Bus> mBusProvider;

  public FloorPlanFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<WebApiController> mWebApiControllerProvider,
      Provider<Bus> mBusProvider) {
    // Java assert only runs with assertions enabled, so these null checks are otherwise skipped.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mWebApiControllerProvider != null;
    this.mWebApiControllerProvider = mWebApiControllerProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(FloorPlanFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first so that base-class fields are set before the subclass fields.
    supertypeInjector.injectMembers(instance);
    instance.mWebApiController = mWebApiControllerProvider.get();
    instance.mBus = mBusProvider.get();
  }

  public static MembersInjector<FloorPlanFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<WebApiController> mWebApiControllerProvider,
      Provider<Bus> mBusProvider) {    return new FloorPlanFragment_MembersInjector(supertypeInjector, mWebApiControllerProvider, mBusProvider);
  }
}
