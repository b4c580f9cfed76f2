/*
 * Fills a SponsorSearchListingFragment's injectable members. Base-class members are injected
 * first, then the preferences wrapper is taken from its provider. A null fragment is rejected with
 * a NullPointerException. The constructor's null checks are assertions, so they only run when
 * assertions are enabled.
 */
package com.norrilio.gevx2016.fragment.sponsor;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.fragment.BaseContainerFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SponsorSearchListingFragment_MembersInjector implements MembersInjector<SponsorSearchListingFragment> {
  private final MembersInjector<BaseContainerFragment> supertypeInjector;
  private final Provider<PrefsWrapper> prefsWrapperProvider;

  public SponsorSearchListingFragment_MembersInjector(
      MembersInjector<BaseContainerFragment> supertypeInjector,
      Provider<PrefsWrapper> prefsWrapperProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert prefsWrapperProvider != null;
    this.prefsWrapperProvider = prefsWrapperProvider;
  }

  @Override
  public void injectMembers(SponsorSearchListingFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are filled before this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.prefsWrapper = prefsWrapperProvider.get();
  }

  /**
   * Factory that passes both dependencies to the constructor unchanged.
   */
  public static MembersInjector<SponsorSearchListingFragment> create(
      MembersInjector<BaseContainerFragment> supertypeInjector,
      Provider<PrefsWrapper> prefsWrapperProvider) {  
    return new SponsorSearchListingFragment_MembersInjector(supertypeInjector, prefsWrapperProvider);
  }
}
