/*
 * Holds a dealer's workbench data as parsed by Gson. Each field is filled from the JSON key in its
 * SerializedName, so a Java field can be renamed freely, but the annotation string must match the
 * server key.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

public class DealersWorkbenchInfo {

    @SerializedName("businessAmount")
    public double businessAmount;
    @SerializedName("partnerId")
    public String partnerId;
    @SerializedName("infoProvince")
    public String infoProvince;
    /**
     * Filled from the JSON key "doorPhoto", not from a key matching the field name.
     */
    @SerializedName("doorPhoto")
    public String receptionPhoto;
    @SerializedName("companyName")
    public String companyName;
    @SerializedName("singleLimit")
    public String singleLimit;
    @SerializedName("totalLimit")
    public String totalLimit;
    @SerializedName("payByPartner")
    public int payByPartner;
    @SerializedName("customerId")
    public String customerId;
    @SerializedName("contractAmount")
    public double contractAmount;
    @SerializedName("infoCity")
    public String infoCity;
    @SerializedName("infoStreet")
    public String infoStreet;
    @SerializedName("infoCounty")
    public String infoCounty;
    @SerializedName("infoAddress")
    public String infoAddress;
}
