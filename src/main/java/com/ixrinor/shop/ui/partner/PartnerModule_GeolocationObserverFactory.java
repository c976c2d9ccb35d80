/*
 * Puts PartnerModule.geolocationObserver() into a one-element set, which the injector merges into
 * the LocationObserver set. Each get() call asks the module again.
 */
package com.ixrinor.shop.ui.partner;

import com.sylalor.app.skeleton.location.LocationObserver;

import dagger.internal.Factory;

import java.util.Collections;
import java.util.Set;

public final class PartnerModule_GeolocationObserverFactory implements Factory<Set<LocationObserver>> {
  private final PartnerModule module;

  public PartnerModule_GeolocationObserverFactory(PartnerModule module) {
    this.module = module;
  }

  @Override
  public Set<LocationObserver> get() {
    return Collections.singleton(module.geolocationObserver());
  }

  public static Factory<Set<LocationObserver>> create(PartnerModule module) {
    return new PartnerModule_GeolocationObserverFactory(module);
  }
}
