/*
 * Supplies the WebApiController by sending get() to ApplicationModule.webApiController() and
 * throwing a NullPointerException if that returns null.
 */
package com.norrilio.gevx2016.di.module;

import com.norrilio.gevx2016.controller.WebApiController;

import dagger.internal.Factory;

public final class ApplicationModule_WebApiControllerFactory implements Factory<WebApiController> {
	private final ApplicationModule module;

	public ApplicationModule_WebApiControllerFactory(ApplicationModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public WebApiController get() {
		// The module is called afresh each time; a single shared controller would have to come
		// from the module method, not from this class.
		WebApiController provided = module.webApiController();
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<WebApiController> create(ApplicationModule module) {
		return new ApplicationModule_WebApiControllerFactory(module);
	}
}
