/*
 * Order creation result; the fields have no SerializedName, so Gson matches JSON keys to the field
 * names exactly.
 */
package com.ixrinor.shop.ui.partner.data.model;

public class GenerateOrder {

    /**
     * orderId : 3067
     * orderCode : T1710251450489157
     * customerId : 76
     * orderPrice : 1.05
     */

    public int orderId;
    public String orderCode;
    public int customerId;
    public double orderPrice;
}
