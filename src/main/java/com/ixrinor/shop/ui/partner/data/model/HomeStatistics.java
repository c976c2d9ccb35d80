package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Counts are ints and amounts are doubles. A fractional count in the JSON makes Gson fail to parse
 * the int fields.
 */
public class HomeStatistics implements Serializable {

    /**
     * todayOrders : 9
     * todayOrderAmount : 55.51
     * monthOrders : 462
     * monthOrderAmount : 3182811.11
     * todayEarnings : 57.04
     * todayAddCustomer : 15
     */

    @SerializedName("todayOrders")
    public int todayOrders;
    @SerializedName("todayOrderAmount")
    public double todayOrderAmount;
    @SerializedName("monthOrders")
    public int monthOrders;
    @SerializedName("monthOrderAmount")
    public double monthOrderAmount;
    @SerializedName("todayEarnings")
    public double todayEarnings;
    @SerializedName("todayAddCustomer")
    public int todayAddCustomer;
}
