/*
 * Dagger factory that exposes the concrete navigator under the skeleton's AppNavigator interface.
 * get() pulls a navigator from its provider and hands it to AppModule.providesAppNavigator, which
 * returns it unchanged. It throws NullPointerException if the result is null. create() is a static
 * shortcut for the constructor.
 */
package com.ixrinor.shop.p;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvidesAppNavigatorFactory
		implements Factory<com.sylalor.app.skeleton.app.AppNavigator> {
	private final AppModule module;
	private final Provider<AppNavigator> appNavigatorProvider;

	public AppModule_ProvidesAppNavigatorFactory(
			AppModule module,
			Provider<AppNavigator> appNavigatorProvider
	) {
		this.module = module;
		this.appNavigatorProvider = appNavigatorProvider;
	}

	@Override
	public com.sylalor.app.skeleton.app.AppNavigator get() {
		com.sylalor.app.skeleton.app.AppNavigator provided = module.providesAppNavigator(
				appNavigatorProvider.get()
		);
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<com.sylalor.app.skeleton.app.AppNavigator> create(
			AppModule module,
			Provider<AppNavigator> appNavigatorProvider
	) {
		return new AppModule_ProvidesAppNavigatorFactory(
				module,
				appNavigatorProvider
		);
	}
}
