/*
 * Supplies SessionRepository to Dagger by calling ApplicationModule.sessionRepository with a
 * SessionServiceApi taken from the given provider. It caches nothing itself, so each get() asks
 * the provider and the module again.
 */
package com.norrilio.gevx2016.di.module;

import com.norrilio.gevx2016.agenda.listingpager.data.SessionRepository;
import com.norrilio.gevx2016.agenda.listingpager.data.SessionServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_SessionRepositoryFactory implements Factory<SessionRepository> {
	private final ApplicationModule module;
	private final Provider<SessionServiceApi> sessionServiceApiProvider;

	public ApplicationModule_SessionRepositoryFactory(ApplicationModule module, Provider<SessionServiceApi> sessionServiceApiProvider) {
		// These null checks only run when the JVM has assertions enabled.
		assert module != null;
		this.module = module;
		assert sessionServiceApiProvider != null;
		this.sessionServiceApiProvider = sessionServiceApiProvider;
	}

	@Override
	public SessionRepository get() {
		SessionRepository provided = module.sessionRepository(sessionServiceApiProvider.get());
		// A null from the module fails right here with a NullPointerException instead of reaching
		// the class being injected.
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	/**
	 * Static entry point that builds the factory from the module and the API provider.
	 */
	public static Factory<SessionRepository> create(ApplicationModule module, Provider<SessionServiceApi> sessionServiceApiProvider) {
		return new ApplicationModule_SessionRepositoryFactory(module, sessionServiceApiProvider);
	}
}
