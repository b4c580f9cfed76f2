/*
 * Supplies the NotificationRepository by forwarding get() to
 * ApplicationModule.notificationRepository() and guarding against a null result.
 */
package com.norrilio.gevx2016.di.module;

import com.norrilio.gevx2016.notification.NotificationRepository;

import dagger.internal.Factory;

public final class ApplicationModule_NotificationRepositoryFactory implements Factory<NotificationRepository> {
	private final ApplicationModule module;

	public ApplicationModule_NotificationRepositoryFactory(ApplicationModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public NotificationRepository get() {
		// Nothing is cached here: two get() calls make two module calls, so any sharing of one
		// repository comes from the module method itself.
		NotificationRepository provided = module.notificationRepository();
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<NotificationRepository> create(ApplicationModule module) {
		return new ApplicationModule_NotificationRepositoryFactory(module);
	}
}
