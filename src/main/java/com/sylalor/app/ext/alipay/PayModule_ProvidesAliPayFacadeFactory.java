/*
 * Dagger factory for PayFacade. Each get call runs the module's provider method, which builds a
 * new AliPayFacade, so nothing is cached.
 */
package com.sylalor.app.ext.alipay;

import com.sylalor.app.skeleton.pay.PayFacade;

import dagger.internal.Factory;

public final class PayModule_ProvidesAliPayFacadeFactory implements Factory<PayFacade> {
  private final PayModule module;

  public PayModule_ProvidesAliPayFacadeFactory(PayModule module) {
    this.module = module;
  }

  @Override
  public PayFacade get() {
    PayFacade result = module.providesAliPayFacade();
    // The provider is not marked @Nullable, so a null result is treated as an error.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<PayFacade> create(PayModule module) {
    return new PayModule_ProvidesAliPayFacadeFactory(module);
  }
}
