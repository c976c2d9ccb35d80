/*
 * Price breakdown parsed by Gson, with the old, pre and final order prices as doubles, the coupons
 * that apply, and a market info string that may be null, as in the sample.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavorablePrice {


    /**
     * orderOldPrice : 356
     * orderPrePrice : 178
     * orderPrice : 123
     * coupons : []
     * usedMarketInfo : null
     */

    @SerializedName("orderOldPrice")
    public double orderOldPrice;
    @SerializedName("orderPrePrice")
    public double orderPrePrice;
    @SerializedName("orderPrice")
    public double orderPrice;
    @SerializedName("usedMarketInfo")
    public String usedMarketInfo;
    @SerializedName("coupons")
    public List<Coupon> coupons;

}
