/*
 * Supplies the DatabaseManager from ApplicationModule.databaseManager(). Nothing is cached here,
 * so whether callers share one instance depends on that module method.
 */
package com.norrilio.gevx2016.di.module;

import com.norrilio.gevx2016.engine.DatabaseManager;

import dagger.internal.Factory;

public final class ApplicationModule_DatabaseManagerFactory implements Factory<DatabaseManager> {
	private final ApplicationModule module;

	public ApplicationModule_DatabaseManagerFactory(ApplicationModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public DatabaseManager get() {
		DatabaseManager provided = module.databaseManager();
		// A null from the module is refused here rather than handed to the code being injected.
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<DatabaseManager> create(ApplicationModule module) {
		return new ApplicationModule_DatabaseManagerFactory(module);
	}
}
