/*
 * Supplies the SSLSocketFactory from ApiModule.provideSocketFactory(), which creates a TLS context
 * with platform defaults; null is refused.
 */
package com.norrilio.gevx2016.engine.api;

import dagger.internal.Factory;

import javax.net.ssl.SSLSocketFactory;

public final class ApiModule_ProvideSocketFactoryFactory implements Factory<SSLSocketFactory> {
	private final ApiModule module;

	public ApiModule_ProvideSocketFactoryFactory(ApiModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public SSLSocketFactory get() {
		// An IllegalStateException from the module, thrown when the TLS context cannot be set up,
		// passes straight through.
		SSLSocketFactory provided = module.provideSocketFactory();
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<SSLSocketFactory> create(ApiModule module) {
		return new ApiModule_ProvideSocketFactoryFactory(module);
	}
}
