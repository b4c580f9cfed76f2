package com.norrilio.gevx2016.engine.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_FullyQualifiedEndpointFactory implements Factory<String> {
	private final ApiModule module;
	private final Provider<String> protocolProvider;
	private final Provider<String> subdomainProvider;

	public ApiModule_FullyQualifiedEndpointFactory(ApiModule module, Provider<String> protocolProvider, Provider<String> subdomainProvider) {
		assert module != null;
		this.module = module;
		assert protocolProvider != null;
		this.protocolProvider = protocolProvider;
		assert subdomainProvider != null;
		this.subdomainProvider = subdomainProvider;
	}

	@Override
	public String get() {
		// Both providers are read on each get(), protocol first. String concatenation never yields
		// null, so the check below cannot fire for this method.
		String provided = module.fullyQualifiedEndpoint(protocolProvider.get(), subdomainProvider.get());
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<String> create(ApiModule module, Provider<String> protocolProvider, Provider<String> subdomainProvider) {
		return new ApiModule_FullyQualifiedEndpointFactory(module, protocolProvider, subdomainProvider);
	}
}
