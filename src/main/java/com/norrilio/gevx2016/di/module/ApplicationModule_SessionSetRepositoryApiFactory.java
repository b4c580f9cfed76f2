/*
 * Supplies a SessionSetItemsServiceApi, although the factory and the module method are named
 * sessionSetRepositoryApi. get() calls that method each time and rejects null.
 */
package com.norrilio.gevx2016.di.module;

import com.norrilio.gevx2016.sessionset.data.SessionSetItemsServiceApi;

import dagger.internal.Factory;

public final class ApplicationModule_SessionSetRepositoryApiFactory implements Factory<SessionSetItemsServiceApi> {
	private final ApplicationModule module;

	public ApplicationModule_SessionSetRepositoryApiFactory(ApplicationModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public SessionSetItemsServiceApi get() {
		// Whatever the module returns is passed through unchanged, so its scoping and lifetime are
		// decided in ApplicationModule.
		SessionSetItemsServiceApi provided = module.sessionSetRepositoryApi();
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<SessionSetItemsServiceApi> create(ApplicationModule module) {
		return new ApplicationModule_SessionSetRepositoryApiFactory(module);
	}
}
