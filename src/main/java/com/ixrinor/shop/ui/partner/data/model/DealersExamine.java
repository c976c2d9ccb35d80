/*
 * Audit result for one dealer; auditStatus is a boxed Integer, so it is null when the key is
 * missing.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

public class DealersExamine {

    @SerializedName("customerId")
    public  String customerId;

    @SerializedName("partnerId")
    public  String partnerId;

    @SerializedName("auditStatus")
    public Integer auditStatus;//审核状态

    @SerializedName("auditFailReason")
    public String auditFailReason;//原因


}
