/*
 * Supplies the SessionServiceApi from ApplicationModule.sessionServiceApi(). It calls the module
 * on each get() and throws a NullPointerException when the module returns null.
 */
package com.norrilio.gevx2016.di.module;

import com.norrilio.gevx2016.agenda.listingpager.data.SessionServiceApi;

import dagger.internal.Factory;

public final class ApplicationModule_SessionServiceApiFactory implements Factory<SessionServiceApi> {
	private final ApplicationModule module;

	public ApplicationModule_SessionServiceApiFactory(ApplicationModule module) {
		assert module != null;
		// The module is held for the factory's whole life; using a different module means building
		// a new factory through create().
		this.module = module;
	}

	@Override
	public SessionServiceApi get() {
		SessionServiceApi provided = module.sessionServiceApi();
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<SessionServiceApi> create(ApplicationModule module) {
		return new ApplicationModule_SessionServiceApiFactory(module);
	}
}
