/*
 * Factory for the LocationObserver binding: get returns whatever
 * LocationDispatcherModule.dispatcher yields, which is the module itself, and throws
 * NullPointerException if it is null. create wraps a module in a new factory.
 */
package com.ixrinor.shop.p.dispatcher;

import com.sylalor.app.skeleton.location.LocationObserver;

import dagger.internal.Factory;

public final class LocationDispatcherModule_DispatcherFactory implements
    Factory<LocationObserver> {
  private final LocationDispatcherModule module;

  public LocationDispatcherModule_DispatcherFactory(
      LocationDispatcherModule module) {
    this.module = module;
  }

  @Override
  public LocationObserver get() {
    LocationObserver result =
        module.dispatcher();
    if (result == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<LocationObserver> create(
      LocationDispatcherModule module) {
    return new LocationDispatcherModule_DispatcherFactory(module);
  }
}
