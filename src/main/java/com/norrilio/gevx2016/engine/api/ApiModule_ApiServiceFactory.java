/*
 * Supplies the ApiService by first getting a Retrofit from its provider and then calling
 * ApiModule.apiService with it; a null result becomes a NullPointerException.
 */
package com.norrilio.gevx2016.engine.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ApiServiceFactory implements Factory<ApiService> {
	private final ApiModule module;
	private final Provider<Retrofit> retrofitProvider;

	public ApiModule_ApiServiceFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
		assert module != null;
		this.module = module;
		assert retrofitProvider != null;
		this.retrofitProvider = retrofitProvider;
	}

	@Override
	public ApiService get() {
		// The Retrofit provider is asked on every get(), so whether the same Retrofit and proxy
		// come back depends on how that provider is scoped.
		ApiService provided = module.apiService(retrofitProvider.get());
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<ApiService> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
		return new ApiModule_ApiServiceFactory(module, retrofitProvider);
	}
}
