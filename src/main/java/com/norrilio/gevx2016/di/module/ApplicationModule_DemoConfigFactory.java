/*
 * Supplies the EventConfig by sending each get() to ApplicationModule.demoConfig() and refusing a
 * null result.
 */
package com.norrilio.gevx2016.di.module;

import com.norrilio.gevx2016.engine.api.EventConfig;

import dagger.internal.Factory;

public final class ApplicationModule_DemoConfigFactory implements Factory<EventConfig> {
	private final ApplicationModule module;

	public ApplicationModule_DemoConfigFactory(ApplicationModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public EventConfig get() {
		EventConfig provided = module.demoConfig();
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	/**
	 * Static entry point that only wraps the module; the module is kept for the factory's lifetime
	 * and is asked only when get() runs, not at creation.
	 */
	public static Factory<EventConfig> create(ApplicationModule module) {
		return new ApplicationModule_DemoConfigFactory(module);
	}
}
