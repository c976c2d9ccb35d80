/*
 * Dagger factory that wraps the module's geolocation observer in a one-element set, so the module
 * itself joins the set of LocationObserver bindings.
 */
package com.sylalor.app.skeleton;

import com.sylalor.app.skeleton.location.LocationObserver;

import dagger.internal.Factory;

import java.util.Collections;
import java.util.Set;

public final class Skeleton$Module_GeolocationObserverFactory implements Factory<Set<LocationObserver>> {
  private final Skeleton.Module module;

  public Skeleton$Module_GeolocationObserverFactory(Skeleton.Module module) {
    this.module = module;
  }

  @Override
  public Set<LocationObserver> get() {    
    // Collections.singleton returns an immutable one-element set, and each get() builds a new one.
    return Collections.singleton(module.geolocationObserver());
  }

  public static Factory<Set<LocationObserver>> create(Skeleton.Module module) {
    return new Skeleton$Module_GeolocationObserverFactory(module);
  }
}
