package com.sylalor.app.ext.alipay;

/** Test code's switch for the payment stand-in's answer. */
public class AliPayTestSwitch {
    public static void setPaid(boolean paid) {
        AliPayFacade.paidForTests = paid;
    }
}
