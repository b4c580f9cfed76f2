/*
 * Supplies a NotificationManagerCompat from ApplicationModule.notificationCompat(). Every get()
 * calls the module again, and a null result is turned into a NullPointerException.
 */
package com.norrilio.gevx2016.di.module;

import android.support.v4.app.NotificationManagerCompat;

import dagger.internal.Factory;

public final class ApplicationModule_NotificationCompatFactory implements Factory<NotificationManagerCompat> {
	private final ApplicationModule module;

	public ApplicationModule_NotificationCompatFactory(ApplicationModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public NotificationManagerCompat get() {
		NotificationManagerCompat provided = module.notificationCompat();
		// The message names a non-@Nullable @Provides method because null is treated as a broken
		// contract of the module method, not as a valid value.
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<NotificationManagerCompat> create(ApplicationModule module) {
		return new ApplicationModule_NotificationCompatFactory(module);
	}
}
