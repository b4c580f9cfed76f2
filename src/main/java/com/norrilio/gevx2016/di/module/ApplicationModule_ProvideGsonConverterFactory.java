/*
 * Supplies a GsonConverterFactory, the converter type that ApiModule.provideRetrofit takes. It is
 * fetched from ApplicationModule.provideGsonConverter() on each get() and refused if null.
 */
package com.norrilio.gevx2016.di.module;

import retrofit2.converter.gson.GsonConverterFactory;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideGsonConverterFactory implements Factory<GsonConverterFactory> {
	private final ApplicationModule module;

	public ApplicationModule_ProvideGsonConverterFactory(ApplicationModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public GsonConverterFactory get() {
		// Calls the module on every get(); no converter instance is kept here.
		GsonConverterFactory provided = module.provideGsonConverter();
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<GsonConverterFactory> create(ApplicationModule module) {
		return new ApplicationModule_ProvideGsonConverterFactory(module);
	}
}
