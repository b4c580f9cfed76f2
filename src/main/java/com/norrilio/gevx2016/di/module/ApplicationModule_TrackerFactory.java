/*
 * Supplies the Google Analytics Tracker from ApplicationModule.tracker(); each get() asks the
 * module again and null is refused.
 */
package com.norrilio.gevx2016.di.module;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;

public final class ApplicationModule_TrackerFactory implements Factory<Tracker> {
	private final ApplicationModule module;

	/**
	 * Construction only stores the module, so no Tracker is made until get() is called.
	 */
	public ApplicationModule_TrackerFactory(ApplicationModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public Tracker get() {
		Tracker provided = module.tracker();
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<Tracker> create(ApplicationModule module) {
		return new ApplicationModule_TrackerFactory(module);
	}
}
