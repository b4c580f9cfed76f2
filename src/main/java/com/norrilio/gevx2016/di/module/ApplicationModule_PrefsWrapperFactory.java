/*
 * Supplies the PrefsWrapper by calling ApplicationModule.prefsWrapper() on each get(); a null
 * result raises a NullPointerException.
 */
package com.norrilio.gevx2016.di.module;

import com.norrilio.gevx2016.common.PrefsWrapper;

import dagger.internal.Factory;

public final class ApplicationModule_PrefsWrapperFactory implements Factory<PrefsWrapper> {
	private final ApplicationModule module;

	public ApplicationModule_PrefsWrapperFactory(ApplicationModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public PrefsWrapper get() {
		PrefsWrapper provided = module.prefsWrapper();
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	/**
	 * Works the same as the constructor: it keeps the module and puts off the prefsWrapper() call
	 * until get().
	 */
	public static Factory<PrefsWrapper> create(ApplicationModule module) {
		return new ApplicationModule_PrefsWrapperFactory(module);
	}
}
