/*
 * Supplies the skeleton's PartnerNavigator from PartnerModule.providesPartnerNavigator() and
 * throws NullPointerException on a null result. The type is written fully qualified because this
 * package has its own class with the same simple name.
 */
package com.ixrinor.shop.ui.partner;

import dagger.internal.Factory;

public final class PartnerModule_ProvidesPartnerNavigatorFactory
    implements Factory<com.sylalor.app.skeleton.partner.PartnerNavigator> {
  private final PartnerModule module;

  public PartnerModule_ProvidesPartnerNavigatorFactory(PartnerModule module) {
    this.module = module;
  }

  @Override
  public com.sylalor.app.skeleton.partner.PartnerNavigator get() {
    com.sylalor.app.skeleton.partner.PartnerNavigator result = module.providesPartnerNavigator();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<com.sylalor.app.skeleton.partner.PartnerNavigator> create(PartnerModule module) {
    return new PartnerModule_ProvidesPartnerNavigatorFactory(module);
  }
}
