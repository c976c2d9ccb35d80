/*
 * Credit settings; payByPartner is a String here but an Integer in DealersDetailInfo, and the
 * limits are doubles defaulting to 0.0.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

public class DealersPaid {

    @SerializedName("customerId")
    public  String customerId;

    @SerializedName("payByPartner")
    public String payByPartner;//	是否代缴

    @SerializedName("singleLimit")
    public double singleLimit;//	单笔最大金额

    @SerializedName("totalLimit")
    public double totalLimit;//	累计授信额度

}
