/*
 * Supplies the ThemeManager via ApplicationModule.themeManager(), with one module call per get(),
 * and turns a null result into a NullPointerException.
 */
package com.norrilio.gevx2016.di.module;

import com.norrilio.gevx2016.common.ThemeManager;

import dagger.internal.Factory;

public final class ApplicationModule_ThemeManagerFactory implements Factory<ThemeManager> {
	private final ApplicationModule module;

	public ApplicationModule_ThemeManagerFactory(ApplicationModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public ThemeManager get() {
		ThemeManager provided = module.themeManager();
		// Failing here gives the error at the point of injection rather than as a later null
		// dereference in the theming code.
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<ThemeManager> create(ApplicationModule module) {
		return new ApplicationModule_ThemeManagerFactory(module);
	}
}
