/*
 * Serializable record of a payment's parameters, handed to PayFacade.OnPayCallBack.onSuccess. It
 * covers the trade number, the total fee as a double, the signature and its type, the notify URL
 * and caller details.
 */
package com.sylalor.app.skeleton.pay;

import java.io.Serializable;

public interface PayLog extends Serializable {
	String getAppId();

	double getTotalFee();

	String getOutTradeNo();

	String getPartner();

	String getService();

	String getPaymentType();

	String getSellerId();

	String getItBPay();

	String getBody();

	String getShowUrl();

	String getSubject();

	String getPayMethod();

	String getExternToken();

	String getSignType();

	String getSign();

	String getNotifyUrl();

	String getAppenv();

	String getInputCharset();

	String getAppCaller();

	String getModuleCaller();
}
