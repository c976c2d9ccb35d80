/*
 * Adapts HttpModule's certificate-free client method to Dagger's Factory interface, holding the
 * module and an Application provider for later calls.
 */
package com.sylalor.app.skeleton.http;

import android.app.Application;

import com.loopj.android.http.AsyncHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the AsyncHttpClient built without client certificates by calling
 * providesAsyncAndroidHttpClient with the provided Application on each get().
 */
public final class HttpModule_ProvidesAsyncAndroidHttpClientFactory implements Factory<AsyncHttpClient> {
  private final HttpModule module;
  private final Provider<Application> appProvider;

  public HttpModule_ProvidesAsyncAndroidHttpClientFactory(HttpModule module, Provider<Application> appProvider) {  
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AsyncHttpClient get() {  
    AsyncHttpClient provided = module.providesAsyncAndroidHttpClient(appProvider.get());
    // The provider method is not marked nullable, so a null result fails here with a
    // NullPointerException instead of reaching the injected field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point, equal to calling the constructor with the same two arguments.
   */
  public static Factory<AsyncHttpClient> create(HttpModule module, Provider<Application> appProvider) {  
    return new HttpModule_ProvidesAsyncAndroidHttpClientFactory(module, appProvider);
  }
}
