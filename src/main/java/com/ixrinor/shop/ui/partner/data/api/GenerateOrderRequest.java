/*
 * Order creation body whose partner, customer and suggestion ids are ints. Goods and coupons
 * serialize under "goods" and "coupons", while the unannotated fields keep their Java names as
 * keys.
 */
package com.ixrinor.shop.ui.partner.data.api;

import com.google.gson.annotations.SerializedName;
import com.ixrinor.shop.ui.partner.data.model.Coupon;
import com.ixrinor.shop.ui.partner.data.model.ModifyGoods;

import java.util.List;

public class GenerateOrderRequest {

    public int partnerId;
    public int payType;
    public int customerId;
    public int orderSuggestId;

    @SerializedName("goods")
    public List<ModifyGoods> goodsList;

    @SerializedName("coupons")
    public List<Coupon> coupons;

}
