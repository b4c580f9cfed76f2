/*
 * Supplies the JobManager through ApplicationModule.jobManager() and fails with a
 * NullPointerException if that method returns null.
 */
package com.norrilio.gevx2016.di.module;

import com.path.android.jobqueue.JobManager;

import dagger.internal.Factory;

public final class ApplicationModule_JobManagerFactory implements Factory<JobManager> {
	private final ApplicationModule module;

	public ApplicationModule_JobManagerFactory(ApplicationModule module) {
		// The module reference is only stored, so building this factory does no work; jobManager()
		// first runs on get().
		assert module != null;
		this.module = module;
	}

	@Override
	public JobManager get() {
		JobManager provided = module.jobManager();
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<JobManager> create(ApplicationModule module) {
		return new ApplicationModule_JobManagerFactory(module);
	}
}
