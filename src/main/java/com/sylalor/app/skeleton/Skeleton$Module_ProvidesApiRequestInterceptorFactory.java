/*
 * Dagger factory for the ApiRequestInterceptor binding: it resolves the Application from its
 * provider, passes it to the module method and rejects a null result.
 */
package com.sylalor.app.skeleton;

import android.app.Application;

import com.sylalor.app.common.data.api.ApiRequestInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Skeleton$Module_ProvidesApiRequestInterceptorFactory implements Factory<ApiRequestInterceptor> {
  private final Skeleton.Module module;
  private final Provider<Application> appProvider;

  public Skeleton$Module_ProvidesApiRequestInterceptorFactory(Skeleton.Module module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public ApiRequestInterceptor get() {    
    // The Application is resolved on every get(), before the module is called; any caching of the
    // interceptor has to happen around this factory.
    ApiRequestInterceptor result = module.providesApiRequestInterceptor(appProvider.get());
    // A null from the module fails right here with a NullPointerException instead of being
    // injected.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ApiRequestInterceptor> create(Skeleton.Module module, Provider<Application> appProvider) {
    return new Skeleton$Module_ProvidesApiRequestInterceptorFactory(module, appProvider);
  }
}
