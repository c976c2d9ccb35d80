/*
 * Dagger factory for the RestAdapter binding. Each get() resolves four dependencies from their
 * providers: the Application, the OkHttpClient, the base URL and the ApiRequestInterceptor. It
 * passes them to the module method and treats a null adapter as an error. create() and the
 * constructor take the same arguments, so either can be used to build it.
 */
package com.sylalor.app.skeleton;

import android.app.Application;

import com.sylalor.app.common.data.api.ApiRequestInterceptor;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class Skeleton$Module_ProvidesRestAdapterFactory implements Factory<RestAdapter> {
  private final Skeleton.Module module;
  private final Provider<Application> appProvider;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<String> baseUrlProvider;
  private final Provider<ApiRequestInterceptor> requestInterceptorProvider;

  public Skeleton$Module_ProvidesRestAdapterFactory(Skeleton.Module module, Provider<Application> appProvider, Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider, Provider<ApiRequestInterceptor> requestInterceptorProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.requestInterceptorProvider = requestInterceptorProvider;
  }

  @Override
  public RestAdapter get() {    
    // Providers are resolved in argument order, one call each per get(), so a failure in an
    // earlier provider stops the later ones from being reached.
    RestAdapter result = module.providesRestAdapter(appProvider.get(), clientProvider.get(), baseUrlProvider.get(), requestInterceptorProvider.get());
    // Rejecting null keeps an unusable adapter from reaching the Component's apiAdapter() callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<RestAdapter> create(Skeleton.Module module, Provider<Application> appProvider, Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider, Provider<ApiRequestInterceptor> requestInterceptorProvider) {
    return new Skeleton$Module_ProvidesRestAdapterFactory(module, appProvider, clientProvider, baseUrlProvider, requestInterceptorProvider);
  }
}
