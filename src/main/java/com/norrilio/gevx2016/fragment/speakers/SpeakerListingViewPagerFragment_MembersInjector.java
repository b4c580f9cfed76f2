/*
 * Fills a speaker listing pager fragment's injected fields: the fields inherited from
 * BaseSpeakerFragment first, through the supertype injector, then its web API controller,
 * preferences wrapper and event bus, each taken from its own provider. Each injectMembers call
 * asks the providers again. The static create method builds the same injector as the constructor.
 */
package com.norrilio.gevx2016.fragment.speakers;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.controller.WebApiController;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeakerListingViewPagerFragment_MembersInjector implements MembersInjector<SpeakerListingViewPagerFragment> {
  private final MembersInjector<BaseSpeakerFragment> supertypeInjector;
  private final Provider<WebApiController> apiControllerProvider;
  private final Provider<PrefsWrapper> prefsWrapperProvider;
  private final Provider<Bus> eventBusProvider;

  public SpeakerListingViewPagerFragment_MembersInjector(MembersInjector<BaseSpeakerFragment> supertypeInjector, Provider<WebApiController> apiControllerProvider, Provider<PrefsWrapper> prefsWrapperProvider, Provider<Bus> eventBusProvider) {  
    // These null checks run only when the JVM has assertions enabled; without them a null provider
    // fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiControllerProvider != null;
    this.apiControllerProvider = apiControllerProvider;
    assert prefsWrapperProvider != null;
    this.prefsWrapperProvider = prefsWrapperProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(SpeakerListingViewPagerFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected before this class's own fields, matching the order of the
    // class hierarchy.
    supertypeInjector.injectMembers(instance);
    // Each get() is a new request to the provider, so sharing across fragments follows the
    // provider's scope.
    instance.apiController = apiControllerProvider.get();
    instance.prefsWrapper = prefsWrapperProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Static factory taking the same four arguments as the constructor.
   */
  public static MembersInjector<SpeakerListingViewPagerFragment> create(MembersInjector<BaseSpeakerFragment> supertypeInjector, Provider<WebApiController> apiControllerProvider, Provider<PrefsWrapper> prefsWrapperProvider, Provider<Bus> eventBusProvider) {  
      return new SpeakerListingViewPagerFragment_MembersInjector(supertypeInjector, apiControllerProvider, prefsWrapperProvider, eventBusProvider);
  }
}
