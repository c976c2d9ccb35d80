package com.ixrinor.shop.ui.partner;

import com.sylalor.app.skeleton.push.PushObserver;

import dagger.internal.Factory;

import java.util.Collections;
import java.util.Set;

public final class PartnerModule_PushObserverFactory implements Factory<Set<PushObserver>> {
  private final PartnerModule module;

  public PartnerModule_PushObserverFactory(PartnerModule module) {
    this.module = module;
  }

  @Override
  public Set<PushObserver> get() {
    // Adds the module itself, returned by pushObserver(), as this factory's single element of the
    // PushObserver set.
    return Collections.singleton(module.pushObserver());
  }

  public static Factory<Set<PushObserver>> create(PartnerModule module) {
    return new PartnerModule_PushObserverFactory(module);
  }
}
