/*
 * Supplies SessionSetRepository to Dagger by calling ApplicationModule.sessionSetRepository with a
 * SessionSetItemsServiceApi taken from the stored provider. Nothing is cached, so every get() asks
 * the provider and the module again.
 */
package com.norrilio.gevx2016.di.module;

import com.norrilio.gevx2016.sessionset.data.SessionSetItemsServiceApi;
import com.norrilio.gevx2016.sessionset.data.SessionSetRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_SessionSetRepositoryFactory implements Factory<SessionSetRepository> {
	private final ApplicationModule module;
	private final Provider<SessionSetItemsServiceApi> sessionSetItemsServiceApiProvider;

	public ApplicationModule_SessionSetRepositoryFactory(ApplicationModule module, Provider<SessionSetItemsServiceApi> sessionSetItemsServiceApiProvider) {
		// These checks only run when assertions are enabled; otherwise a null argument surfaces
		// later, inside get().
		assert module != null;
		this.module = module;
		assert sessionSetItemsServiceApiProvider != null;
		this.sessionSetItemsServiceApiProvider = sessionSetItemsServiceApiProvider;
	}

	@Override
	public SessionSetRepository get() {
		SessionSetRepository provided = module.sessionSetRepository(sessionSetItemsServiceApiProvider.get());
		// A null from the module fails right here with a NullPointerException instead of reaching
		// the injection site.
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	/**
	 * Static entry point that builds the factory from the module and the API provider.
	 */
	public static Factory<SessionSetRepository> create(
					ApplicationModule module,
					Provider<SessionSetItemsServiceApi> sessionSetItemsServiceApiProvider) {
		return new ApplicationModule_SessionSetRepositoryFactory(module, sessionSetItemsServiceApiProvider);
	}
}
