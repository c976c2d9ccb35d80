/*
 * Gson request body naming a customer, an order and a partner, each written as a string.
 */
package com.ixrinor.shop.ui.partner.data.api;

import com.google.gson.annotations.SerializedName;

public class AgencyPayRequest {

    @SerializedName("customerId")
    public String customerId;

    @SerializedName("orderId")
    public String orderId;

    @SerializedName("partnerId")
    public String partnerId;
}
