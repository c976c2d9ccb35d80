package com.sylalor.app.ext.alipay;

import com.sylalor.app.skeleton.pay.PayFacade;

import dagger.Provides;

/**
 * Binds the Alipay payment behind PayFacade.
 */
@dagger.Module
public class PayModule {

	@Provides
	PayFacade providesAliPayFacade() {
		return new AliPayFacade();
	}
}
