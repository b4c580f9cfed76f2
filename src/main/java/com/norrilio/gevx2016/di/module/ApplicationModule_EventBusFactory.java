/*
 * Supplies the Otto Bus from ApplicationModule.eventBus(), with one module call per get() and null
 * turned into a NullPointerException.
 */
package com.norrilio.gevx2016.di.module;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

public final class ApplicationModule_EventBusFactory implements Factory<Bus> {
	private final ApplicationModule module;

	public ApplicationModule_EventBusFactory(ApplicationModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public Bus get() {
		// The module is called again on each get(); this class keeps no copy of the Bus between
		// calls.
		Bus provided = module.eventBus();
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<Bus> create(ApplicationModule module) {
		return new ApplicationModule_EventBusFactory(module);
	}
}
