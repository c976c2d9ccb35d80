/*
 * Visit log row; visit_address is its only snake_case key, while VisitCollectionRequest names its
 * address field visitAddress.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

public class DealersJobLogItem {

    @SerializedName("customerId")
    public  String customerId;

    @SerializedName("partnerId")
    public  String partnerId;

    @SerializedName("visitTime")
    public  String visitTime;//	拜访时间

    @SerializedName("visit_address")
    public  String visit_address;//	拜访地点

    @SerializedName("companyName")
    public  String companyName;//	公司名称

    @SerializedName("remark")
    public  String remark;//	拜访心得


}
