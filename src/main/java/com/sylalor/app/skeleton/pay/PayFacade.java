/*
 * Payment contract in which pay() takes the order's signed fields, amount included, as strings.
 * Its callback reports waiting, success with a PayLog, or failure with a message.
 */
package com.sylalor.app.skeleton.pay;

import android.app.Activity;

public interface PayFacade {
	interface OnPayCallBack {
		void onWaiting();

		void onSuccess(PayLog payLog);

		void onFailure(String msg);
	}

	void pay(
			Activity activity,
			String notifyUrl,
			String mchId,
			String nonceStr,
			String body,
			String orderId,
			String amount,
			String clientIp,
			String ext,
			String sign,
			OnPayCallBack onPayCallBack
	);
}
