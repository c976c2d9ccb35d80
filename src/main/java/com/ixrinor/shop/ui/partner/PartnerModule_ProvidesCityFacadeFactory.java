/*
 * Supplies CityFacade from PartnerModule.providesCityFacade(). A null result is rejected with a
 * NullPointerException, because the provider is not marked @Nullable.
 */
package com.ixrinor.shop.ui.partner;

import com.sylalor.app.skeleton.db.CityFacade;

import dagger.internal.Factory;

public final class PartnerModule_ProvidesCityFacadeFactory implements Factory<CityFacade> {
  private final PartnerModule module;

  public PartnerModule_ProvidesCityFacadeFactory(PartnerModule module) {
    this.module = module;
  }

  @Override
  public CityFacade get() {
    CityFacade result = module.providesCityFacade();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<CityFacade> create(PartnerModule module) {
    return new PartnerModule_ProvidesCityFacadeFactory(module);
  }
}
