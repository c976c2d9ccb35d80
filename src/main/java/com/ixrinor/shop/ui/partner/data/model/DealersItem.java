/*
 * Gson mapping of one dealer list row, a subset of DealersDetailInfo read from the same keys.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

public class DealersItem {

    @SerializedName("customerId")
    public  String customerId;

    @SerializedName("partnerId")
    public  String partnerId;

    @SerializedName("companyName")
    public  String companyName;//	经销商名称

    @SerializedName("mobile")
    public  String mobile;//	联系电话

    @SerializedName("infoProvince")
    public String infoProvince;// 所在省份

    @SerializedName("infoCity")
    public String infoCity;// 所在城市

    @SerializedName("infoCounty")
    public String infoCounty;// 所在区域

    @SerializedName("infoStreet")
    public String infoStreet;// 所在街道

    @SerializedName("infoAddress")
    public String infoAddress;//	所在地详细地址

    /**
     * Boxed like auditStatus, so both are null rather than 0 when their keys are absent.
     */
    @SerializedName("developStatus")
    public Integer developStatus;//	经销商状态

    @SerializedName("auditStatus")
    public Integer auditStatus;//审核状态

    @SerializedName("doorPhoto")
    public  String doorPhoto;//	门店照标识

    /**
     * Filled from the key frontPhoto, as in DealersDetailInfo.
     */
    @SerializedName("frontPhoto")
    public  String receptionPhoto;//接待室照片
}
