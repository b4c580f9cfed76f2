/*
 * Supplies the ApiHeaders interceptor via ApiModule.provideInterceptor(), which constructs a new
 * one on each call.
 */
package com.norrilio.gevx2016.engine.api;

import dagger.internal.Factory;

public final class ApiModule_ProvideInterceptorFactory implements Factory<ApiHeaders> {
	private final ApiModule module;

	public ApiModule_ProvideInterceptorFactory(ApiModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public ApiHeaders get() {
		// Nothing is cached here, so two get() calls give two separate ApiHeaders, each with its
		// own credential state.
		ApiHeaders provided = module.provideInterceptor();
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<ApiHeaders> create(ApiModule module) {
		return new ApiModule_ProvideInterceptorFactory(module);
	}
}
