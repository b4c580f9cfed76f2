/*
 * Wires the four injected fields of a SpeakerCategoryGetJob: the API service, the bus, the
 * database manager and the preferences wrapper. It keeps one Provider per field, fixed at
 * construction. It runs the supertype injector first and then assigns each field from a get()
 * call. The static create builds an instance from the same five arguments, in the same order as
 * the constructor.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.engine.DatabaseManager;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills in the injected fields of a SpeakerCategoryGetJob; the components pass a no-op injector for its
 * supertypes, which have no injected fields.
 */
public final class SpeakerCategoryGetJob_MembersInjector implements MembersInjector<SpeakerCategoryGetJob> {
  /**
   * Runs before any field is assigned, so supertype members are in place first.
   */
  private final MembersInjector<? super SpeakerCategoryGetJob> supertypeInjector;
  private final Provider<ApiService> mApiServiceProvider;
  private final Provider<Bus> mEventBusProvider;
  private final Provider<DatabaseManager> mDatabaseManagerProvider;
  private final Provider<PrefsWrapper> mPrefsWrapperProvider;

  public SpeakerCategoryGetJob_MembersInjector(
      MembersInjector<? super SpeakerCategoryGetJob> supertypeInjector,
      Provider<ApiService> mApiServiceProvider,
      Provider<Bus> mEventBusProvider,
      Provider<DatabaseManager> mDatabaseManagerProvider,
      Provider<PrefsWrapper> mPrefsWrapperProvider) {
    // Active only with assertions enabled; without them a null provider is stored and fails on the
    // first injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApiServiceProvider != null;
    this.mApiServiceProvider = mApiServiceProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
    assert mDatabaseManagerProvider != null;
    this.mDatabaseManagerProvider = mDatabaseManagerProvider;
    assert mPrefsWrapperProvider != null;
    this.mPrefsWrapperProvider = mPrefsWrapperProvider;
  }

  @Override
  public void injectMembers(SpeakerCategoryGetJob instance) {
    // A null job is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mApiService = mApiServiceProvider.get();
    instance.mEventBus = mEventBusProvider.get();
    // Field order follows the constructor arguments; a new injected field needs a matching
    // provider field, constructor argument and create argument in the same position.
    instance.mDatabaseManager = mDatabaseManagerProvider.get();
    instance.mPrefsWrapper = mPrefsWrapperProvider.get();
  }

  public static MembersInjector<SpeakerCategoryGetJob> create(
      MembersInjector<? super SpeakerCategoryGetJob> supertypeInjector,
      Provider<ApiService> mApiServiceProvider,
      Provider<Bus> mEventBusProvider,
      Provider<DatabaseManager> mDatabaseManagerProvider,
      Provider<PrefsWrapper> mPrefsWrapperProvider) {
    return new SpeakerCategoryGetJob_MembersInjector(supertypeInjector, mApiServiceProvider, mEventBusProvider, mDatabaseManagerProvider, mPrefsWrapperProvider);
  }
}
