/*
 * Promotion entry, as listed in GoodsSku.marketings: name, title and description texts, an id
 * string, and a link URL parsed from marketingUrl. Every field is a string and is null when its
 * key is absent.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarketingInfo implements Serializable{

    /**
     * marketingDes : 这是一个普通满减
     * marketingName : 1普通满减3
     * marketingId : 241662
     * marketingTitle : 累计满300元商品总额，订单立减3元，疯狂砍单
     */
    @SerializedName("marketingDes")
    public String marketingDes;
    @SerializedName("marketingName")
    public String marketingName;
    @SerializedName("marketingId")
    public String marketingId;
    @SerializedName("marketingTitle")
    public String marketingTitle;
    @SerializedName("marketingUrl")
    public String marketingUrl;

}
