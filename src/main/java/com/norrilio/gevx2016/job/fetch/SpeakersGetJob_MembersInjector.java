/*
 * Injects a job with an API service, an event bus and a preference wrapper, each taken from its
 * own provider, after first handing the instance to the supertype injector. create builds the
 * injector from the same four arguments the constructor takes. Because the fields are assigned
 * directly, this class depends on them staying package-visible in the job's package.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills in the injected fields of a SpeakersGetJob; the components pass a no-op injector for its
 * supertypes, which have no injected fields.
 */
public final class SpeakersGetJob_MembersInjector implements MembersInjector<SpeakersGetJob> {
  private final MembersInjector<? super SpeakersGetJob> supertypeInjector;
  private final Provider<ApiService> mApiServiceProvider;
  private final Provider<Bus> mEventBusProvider;
  private final Provider<PrefsWrapper> mPrefsWrapperProvider;

  public SpeakersGetJob_MembersInjector(
      MembersInjector<? super SpeakersGetJob> supertypeInjector,
      Provider<ApiService> mApiServiceProvider,
      Provider<Bus> mEventBusProvider,
      Provider<PrefsWrapper> mPrefsWrapperProvider) {
    // These checks apply only with assertions enabled; without them, null providers are accepted
    // here and fail later when injectMembers calls get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApiServiceProvider != null;
    this.mApiServiceProvider = mApiServiceProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
    assert mPrefsWrapperProvider != null;
    this.mPrefsWrapperProvider = mPrefsWrapperProvider;
  }

  @Override
  public void injectMembers(SpeakersGetJob instance) {
    // Fails fast on null before the supertype injector or any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, matching the order used by the job's own inject method.
    supertypeInjector.injectMembers(instance);
    instance.mApiService = mApiServiceProvider.get();
    instance.mEventBus = mEventBusProvider.get();
    // The preference wrapper is what onRun uses to store the speaker list, so a job missing it
    // cannot complete a run.
    instance.mPrefsWrapper = mPrefsWrapperProvider.get();
  }

  public static MembersInjector<SpeakersGetJob> create(
      MembersInjector<? super SpeakersGetJob> supertypeInjector,
      Provider<ApiService> mApiServiceProvider,
      Provider<Bus> mEventBusProvider,
      Provider<PrefsWrapper> mPrefsWrapperProvider) {
    return new SpeakersGetJob_MembersInjector(supertypeInjector, mApiServiceProvider, mEventBusProvider, mPrefsWrapperProvider);
  }
}
