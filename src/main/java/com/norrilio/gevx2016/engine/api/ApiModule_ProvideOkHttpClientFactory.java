/*
 * Builds the OkHttpClient by getting the ApiHeaders interceptor and the SSL socket factory from
 * their providers and passing them to ApiModule.provideOkHttpClient. A null client becomes a
 * NullPointerException.
 */
package com.norrilio.gevx2016.engine.api;

import dagger.internal.Factory;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
	private final ApiModule module;
	private final Provider<ApiHeaders> apiHeadersProvider;
	private final Provider<SSLSocketFactory> socketFactoryProvider;

	public ApiModule_ProvideOkHttpClientFactory(ApiModule module, Provider<ApiHeaders> apiHeadersProvider, Provider<SSLSocketFactory> socketFactoryProvider) {
		assert module != null;
		this.module = module;
		assert apiHeadersProvider != null;
		this.apiHeadersProvider = apiHeadersProvider;
		assert socketFactoryProvider != null;
		this.socketFactoryProvider = socketFactoryProvider;
	}

	@Override
	public OkHttpClient get() {
		// Arguments are evaluated left to right, so the interceptor provider runs before the
		// socket factory provider. Credentials set later on ApiHeaders reach this client only if
		// it received the same ApiHeaders instance that the app updates.
		OkHttpClient provided = module.provideOkHttpClient(apiHeadersProvider.get(), socketFactoryProvider.get());
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<OkHttpClient> create(ApiModule module, Provider<ApiHeaders> apiHeadersProvider, Provider<SSLSocketFactory> socketFactoryProvider) {
		return new ApiModule_ProvideOkHttpClientFactory(module, apiHeadersProvider, socketFactoryProvider);
	}
}
