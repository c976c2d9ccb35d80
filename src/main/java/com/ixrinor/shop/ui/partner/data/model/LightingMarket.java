/*
 * Lighting market location, with province, city and county each held both as an id and as a name.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LightingMarket implements Serializable{

    @SerializedName("marketId")
    public String marketId;//市场id
    @SerializedName("marketAddress")
    public String marketAddress;//市场地址
    @SerializedName("marketName")
    public String marketName;//市场名称
    @SerializedName("marketCityId")
    public String marketCityId;//市id
    @SerializedName("marketCountyId")
    public String marketCountyId;//区（县）id
    @SerializedName("marketProvinceId")
    public String marketProvinceId;//省id

    @SerializedName("marketCity")
    public String marketCity;//市
    @SerializedName("marketCounty")
    public String marketCounty;//区（县）
    @SerializedName("marketProvince")
    public String marketProvince;//省



    /**
     * Joins the province, city and county names with no separator. A null part is appended as the
     * text "null", so province "A", city "B" and a null county give "ABnull".
     */
    public String getCityStr(){
        StringBuilder builder = new StringBuilder();
        builder.append(marketProvince);
        builder.append(marketCity);
        builder.append(marketCounty);
        return builder.toString();
    }


}
