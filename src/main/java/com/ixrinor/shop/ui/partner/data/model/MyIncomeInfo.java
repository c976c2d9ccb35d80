/*
 * Income figures for a partner, with today and month amounts and profits as doubles. The order
 * quantities todayQty and monthQty are doubles too, while todayCustomerQty is an int, so a
 * fractional value there fails to parse. The keys spell "Ammount" with two m's.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

public class MyIncomeInfo {


    /**
     * todayQty : 7
     * monthAmmount : 1589266.82
     * todayCustomerQty : 7
     * monthProfit : 30326.81
     * todayProfit : 38.92
     * todayAmmount : 291.93
     * monthQty : 241
     */

    @SerializedName("todayQty")
    public double todayQty;
    @SerializedName("monthAmmount")
    public double monthAmmount;
    @SerializedName("todayCustomerQty")
    public int todayCustomerQty;
    @SerializedName("monthProfit")
    public double monthProfit;
    @SerializedName("todayProfit")
    public double todayProfit;
    @SerializedName("partnerId")
    public String partnerId;
    @SerializedName("partnerName")
    public String partnerName;
    @SerializedName("todayAmmount")
    public double todayAmmount;
    @SerializedName("monthQty")
    public double monthQty;
}
