/*
 * Gson body identifying a goods item, a ware and a customer together with a count. goodsNum is a
 * primitive int, so an unset count is written as 0.
 */
package com.ixrinor.shop.ui.partner.data.api;

import com.google.gson.annotations.SerializedName;

/**
 * 优惠request
 */
public class FavorableRequest {

    @SerializedName("goodsInfoId")
    public String goodsInfoId;

    @SerializedName("wareId")
    public String wareId;

    @SerializedName("goodsNum")
    public int goodsNum;

    @SerializedName("customerId")
    public String customerId;
}
