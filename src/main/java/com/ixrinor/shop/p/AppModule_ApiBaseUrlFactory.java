/*
 * Factory for the API base URL. Each get() calls AppModule.apiBaseUrl() again and throws
 * NullPointerException if it returns null, because that provider is not marked nullable.
 */
package com.ixrinor.shop.p;

import dagger.internal.Factory;

public final class AppModule_ApiBaseUrlFactory implements Factory<String> {
	private final AppModule module;

	public AppModule_ApiBaseUrlFactory(AppModule module) {
		this.module = module;
	}

	@Override
	public String get() {
		String provided = module.apiBaseUrl();
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<String> create(AppModule module) {
		return new AppModule_ApiBaseUrlFactory(module);
	}
}
