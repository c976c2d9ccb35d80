/*
 * Supplies the OkHttpClient by calling providesOkHttpClient with the Application resolved from its
 * provider on each get(), returning a new configured client per call.
 */
package com.sylalor.app.skeleton.http;

import android.app.Application;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;
  private final Provider<Application> appProvider;

  public HttpModule_ProvidesOkHttpClientFactory(HttpModule module, Provider<Application> appProvider) {  
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public OkHttpClient get() {  
    OkHttpClient provided = module.providesOkHttpClient(appProvider.get());
    // A null client is turned into a NullPointerException here rather than being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpClient> create(HttpModule module, Provider<Application> appProvider) {  
    return new HttpModule_ProvidesOkHttpClientFactory(module, appProvider);
  }
}
