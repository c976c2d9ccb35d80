/*
 * Dagger factory for the concrete AppNavigator. get() takes the Application from its provider,
 * calls AppModule.appNavigator with it and throws NullPointerException on a null result. Because
 * that module method constructs a navigator, each get() creates a new instance.
 */
package com.ixrinor.shop.p;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_AppNavigatorFactory implements Factory<AppNavigator> {
	private final AppModule module;
	private final Provider<Application> appProvider;

	public AppModule_AppNavigatorFactory(
			AppModule module,
			Provider<Application> appProvider
	) {
		this.module = module;
		this.appProvider = appProvider;
	}

	@Override
	public AppNavigator get() {
		AppNavigator provided = module.appNavigator(appProvider.get());
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<AppNavigator> create(
			AppModule module,
			Provider<Application> appProvider
	) {
		return new AppModule_AppNavigatorFactory(
				module,
				appProvider
		);
	}
}
