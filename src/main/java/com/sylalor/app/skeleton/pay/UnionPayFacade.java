/*
 * Payment contract that starts a payment from an Activity given only an order id.
 */
package com.sylalor.app.skeleton.pay;

import android.app.Activity;

public interface UnionPayFacade {
	void pay(Activity activity, String orderId);
}
