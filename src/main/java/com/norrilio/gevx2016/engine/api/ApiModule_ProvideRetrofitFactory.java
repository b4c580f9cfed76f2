/*
 * Builds Retrofit by collecting the OkHttpClient, the Gson converter factory and the endpoint
 * string from three providers and handing them to ApiModule.provideRetrofit. Null results are
 * refused.
 */
package com.norrilio.gevx2016.engine.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
	private final ApiModule module;
	private final Provider<OkHttpClient> clientProvider;
	private final Provider<GsonConverterFactory> converterFactoryProvider;
	private final Provider<String> endpointProvider;

	/**
	 * The three providers are only stored here. None runs until get(), so building the factory
	 * does not touch the network stack or the resources.
	 */
	public ApiModule_ProvideRetrofitFactory(ApiModule module, Provider<OkHttpClient> clientProvider, Provider<GsonConverterFactory> converterFactoryProvider, Provider<String> endpointProvider) {
		assert module != null;
		this.module = module;
		assert clientProvider != null;
		this.clientProvider = clientProvider;
		assert converterFactoryProvider != null;
		this.converterFactoryProvider = converterFactoryProvider;
		assert endpointProvider != null;
		this.endpointProvider = endpointProvider;
	}

	@Override
	public Retrofit get() {
		// A failure in any provider, such as a TLS context that cannot be set up or an unset
		// application context, passes out of this get() unchanged.
		Retrofit provided = module.provideRetrofit(clientProvider.get(), converterFactoryProvider.get(), endpointProvider.get());
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<Retrofit> create(ApiModule module, Provider<OkHttpClient> clientProvider, Provider<GsonConverterFactory> converterFactoryProvider, Provider<String> endpointProvider) {
		return new ApiModule_ProvideRetrofitFactory(module, clientProvider, converterFactoryProvider, endpointProvider);
	}
}
