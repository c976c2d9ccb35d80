/*
 * Puts PartnerModule.accountObserver() into a one-element set, which the injector merges into the
 * set of AccountObserver bindings. Each get() call asks the module again.
 */
package com.ixrinor.shop.ui.partner;

import com.sylalor.app.skeleton.account.AccountObserver;

import dagger.internal.Factory;

import java.util.Collections;
import java.util.Set;

public final class PartnerModule_AccountObserverFactory implements Factory<Set<AccountObserver>> {
  private final PartnerModule module;

  public PartnerModule_AccountObserverFactory(PartnerModule module) {
    this.module = module;
  }

  @Override
  public Set<AccountObserver> get() {
    return Collections.singleton(module.accountObserver());
  }

  public static Factory<Set<AccountObserver>> create(PartnerModule module) {
    return new PartnerModule_AccountObserverFactory(module);
  }
}
