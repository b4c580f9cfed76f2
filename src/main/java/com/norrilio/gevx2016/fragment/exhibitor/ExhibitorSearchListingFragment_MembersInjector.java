/*
 * Generated Dagger injector for the search fragment. It first runs the base container fragment's
 * injector, then sets prefsWrapper from its provider. A null fragment raises NullPointerException.
 * The asserts check the constructor arguments only when assertions are enabled.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.fragment.BaseContainerFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExhibitorSearchListingFragment_MembersInjector implements MembersInjector<ExhibitorSearchListingFragment> {
  private final MembersInjector<BaseContainerFragment> supertypeInjector;
  private final Provider<PrefsWrapper> prefsWrapperProvider;

  public ExhibitorSearchListingFragment_MembersInjector(
      MembersInjector<BaseContainerFragment> supertypeInjector,
      Provider<PrefsWrapper> prefsWrapperProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert prefsWrapperProvider != null;
    this.prefsWrapperProvider = prefsWrapperProvider;
  }

  @Override
  public void injectMembers(ExhibitorSearchListingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected before this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.prefsWrapper = prefsWrapperProvider.get();
  }

  public static MembersInjector<ExhibitorSearchListingFragment> create(MembersInjector<BaseContainerFragment> supertypeInjector, Provider<PrefsWrapper> prefsWrapperProvider) {  
      return new ExhibitorSearchListingFragment_MembersInjector(supertypeInjector, prefsWrapperProvider);
  }
}
