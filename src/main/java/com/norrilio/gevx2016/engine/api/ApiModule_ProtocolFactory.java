/*
 * Supplies the protocol string, read from the api_protocol resource through ApiModule.protocol(),
 * and refuses null.
 */
package com.norrilio.gevx2016.engine.api;

import dagger.internal.Factory;

public final class ApiModule_ProtocolFactory implements Factory<String> {
	private final ApiModule module;

	public ApiModule_ProtocolFactory(ApiModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public String get() {
		// Needs ActigageApplication.context to be set, because ApiModule.protocol() reads the
		// resource through it.
		String provided = module.protocol();
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<String> create(ApiModule module) {
		return new ApiModule_ProtocolFactory(module);
	}
}
