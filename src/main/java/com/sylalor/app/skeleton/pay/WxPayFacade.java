/*
 * Payment contract started from a BaseActivity with fee, order id, subject and source strings; its
 * callback reports success, cancel or failure.
 */
package com.sylalor.app.skeleton.pay;

import com.sylalor.app.skeleton.app.BaseActivity;

public interface WxPayFacade {
	interface OnPayCallBack {
		void onSuccess();

		void onCancel();

		void onFailure();
	}

	void pay(
			BaseActivity activity,
			String totalFee,
			String shopOrderId,
			String subject,
			String source,
			OnPayCallBack callBack
	);
}
