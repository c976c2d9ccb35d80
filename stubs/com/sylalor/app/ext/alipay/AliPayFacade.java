// Stands in for the Alipay payment service (a billing service, not rebuilt): it never takes
// money and always answers unpaid through onFailure.
package com.sylalor.app.ext.alipay;

import android.app.Activity;

import com.sylalor.app.skeleton.pay.PayFacade;

public class AliPayFacade implements PayFacade {

	@Override
	public void pay(Activity activity, String notifyUrl, String mchId, String nonceStr, String body,
			String orderId, String amount, String clientIp, String ext, String sign,
			OnPayCallBack onPayCallBack) {
		onPayCallBack.onFailure("支付服务不可用");
	}
}
