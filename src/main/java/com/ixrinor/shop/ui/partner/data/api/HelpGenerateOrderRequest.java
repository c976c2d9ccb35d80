/*
 * Same shape as GenerateOrderRequest, except partnerId and customerId are strings, so an unset id
 * is null rather than 0. Goods and coupons go under "goods" and "coupons".
 */
package com.ixrinor.shop.ui.partner.data.api;

import com.google.gson.annotations.SerializedName;
import com.ixrinor.shop.ui.partner.data.model.Coupon;
import com.ixrinor.shop.ui.partner.data.model.ModifyGoods;

import java.util.List;

public class HelpGenerateOrderRequest {

    public String partnerId;
    public int payType;
    public String customerId;
    public int orderSuggestId;

    @SerializedName("goods")
    public List<ModifyGoods> goodsList;

    @SerializedName("coupons")
    public List<Coupon> coupons;

}
