/*
 * Dagger factory that adds the app navigator to the Set<AccountObserver> multibinding.
 */
package com.ixrinor.shop.p;

import com.sylalor.app.skeleton.account.AccountObserver;

import dagger.internal.Factory;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

public final class AppModule_AccountObserverFactory
		implements Factory<Set<AccountObserver>> {
	private final AppModule module;
	private final Provider<AppNavigator> appNavigatorProvider;

	public AppModule_AccountObserverFactory(
			AppModule module,
			Provider<AppNavigator> appNavigatorProvider
	) {
		this.module = module;
		this.appNavigatorProvider = appNavigatorProvider;
	}

	@Override
	public Set<AccountObserver> get() {
		// Each call fetches a navigator from the provider and passes it through
		// AppModule.accountObserver. The result is wrapped in an immutable one-element set, which
		// Dagger merges with any other contributions.
		return Collections.singleton(module.accountObserver(appNavigatorProvider.get()));
	}

	public static Factory<Set<AccountObserver>> create(
			AppModule module,
			Provider<AppNavigator> appNavigatorProvider
	) {
		return new AppModule_AccountObserverFactory(
				module,
				appNavigatorProvider
		);
	}
}
