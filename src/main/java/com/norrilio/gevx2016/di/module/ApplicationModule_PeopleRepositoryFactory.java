/*
 * Supplies the PeopleRepository from ApplicationModule.peopleRepository() and rejects null with a
 * NullPointerException, so injected code never gets null from this factory.
 */
package com.norrilio.gevx2016.di.module;

import com.norrilio.gevx2016.people.PeopleRepository;

import dagger.internal.Factory;

public final class ApplicationModule_PeopleRepositoryFactory implements Factory<PeopleRepository> {
	private final ApplicationModule module;

	public ApplicationModule_PeopleRepositoryFactory(ApplicationModule module) {
		// With assertions off, a null module is only noticed when get() dereferences it.
		assert module != null;
		this.module = module;
	}

	@Override
	public PeopleRepository get() {
		PeopleRepository provided = module.peopleRepository();
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<PeopleRepository> create(ApplicationModule module) {
		return new ApplicationModule_PeopleRepositoryFactory(module);
	}
}
