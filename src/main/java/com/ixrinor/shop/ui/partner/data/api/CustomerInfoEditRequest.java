/*
 * Gson body for editing a customer record. It carries names, a province, city and county address
 * with both text and numeric ids, the partner link, limits, statuses, photos, brands and amounts.
 * Primitive int and double fields are always written and hold 0 when unset. Under Gson's default
 * settings, the boxed Integer status fields are left out when null.
 */
package com.ixrinor.shop.ui.partner.data.api;

import com.google.gson.annotations.SerializedName;

public class CustomerInfoEditRequest {

    @SerializedName("customerId") public String customerId;

    @SerializedName("customerName") public String customerName;

    @SerializedName("companyName") public String companyName;

    @SerializedName("infoCity") public String infoCity;

    @SerializedName("infoCityId") public int infoCityId;

    @SerializedName("infoCounty") public String infoCounty;

    @SerializedName("infoCountyId") public int infoCountyId;

    @SerializedName("infoStreet") public String infoStreet;

    @SerializedName("infoAddress") public String infoAddress;

    @SerializedName("partnerId") public String partnerId;

    /**
     * The Java name infoRealName differs in case from the key "infoRealname"; the annotation
     * decides the JSON key.
     */
    @SerializedName("infoRealname") public String infoRealName;

    @SerializedName("infoQQ") public String infoQQ;

    @SerializedName("infoEmail") public String infoEmail;

    @SerializedName("totalLimit") public String totalLimit;

    @SerializedName("singleLimit") public String singleLimit;

    @SerializedName("developStatus") public Integer developStatus;

    @SerializedName("auditStatus") public Integer auditStatus;

    @SerializedName("payByPartner") public Integer payByPartner;

    /**
     * Held in Java as receptionPhoto but written under the key "frontPhoto".
     */
    @SerializedName("frontPhoto") public String receptionPhoto;

    @SerializedName("brands") public String brands;

    @SerializedName("businessAmount") public double businessAmount;

    @SerializedName("contractAmount") public double contractAmount;

    @SerializedName("comment") public String comment;

    @SerializedName("infoProvince") public String infoProvince;

    @SerializedName("doorPhoto") public String doorPhoto;

    /**
     * With no SerializedName here or on consignee, Gson uses the field name itself as the key.
     */
    public String logisticsCompany;

    public String consignee;

    @SerializedName("infoProvinceId") public int infoProvinceId;

    @SerializedName("otherPhoto") public String otherPhoto;

    @SerializedName("collectId") public String collectId;
}
