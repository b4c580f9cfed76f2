/*
 * Sets the transient API service and bus fields of a FloorPlanGetJob from two providers, after
 * delegating to the supertype injector it was built with.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.engine.api.ApiService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills in the injected fields of a FloorPlanGetJob; the components pass a no-op injector for its
 * supertypes, which have no injected fields.
 */
public final class FloorPlanGetJob_MembersInjector implements MembersInjector<FloorPlanGetJob> {
  /**
   * Called before the job's own fields are set, so supertype members are filled in first.
   */
  private final MembersInjector<? super FloorPlanGetJob> supertypeInjector;
  private final Provider<ApiService> mApiServiceProvider;
  private final Provider<Bus> mEventBusProvider;

  public FloorPlanGetJob_MembersInjector(
      MembersInjector<? super FloorPlanGetJob> supertypeInjector,
      Provider<ApiService> mApiServiceProvider,
      Provider<Bus> mEventBusProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApiServiceProvider != null;
    this.mApiServiceProvider = mApiServiceProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
  }

  @Override
  public void injectMembers(FloorPlanGetJob instance) {
    // A null job is rejected with a NullPointerException before any injector or provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection rather than once at construction, so each job sees
    // whatever the provider returns at that moment.
    instance.mApiService = mApiServiceProvider.get();
    instance.mEventBus = mEventBusProvider.get();
  }

  public static MembersInjector<FloorPlanGetJob> create(
      MembersInjector<? super FloorPlanGetJob> supertypeInjector,
      Provider<ApiService> mApiServiceProvider,
      Provider<Bus> mEventBusProvider) {
    return new FloorPlanGetJob_MembersInjector(supertypeInjector, mApiServiceProvider, mEventBusProvider);
  }
}
