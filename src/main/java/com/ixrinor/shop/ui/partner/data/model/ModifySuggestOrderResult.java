/*
 * Result of a suggested order modification: customer, partner and suggested order ids, plus
 * hasSaveAd as a boolean that reads false when absent.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModifySuggestOrderResult implements Serializable{

    /**
     * customerId : 540
     * hasSaveAd : true
     * orderSuggestId : 100
     */

    @SerializedName("customerId")
    public String customerId;
    @SerializedName("hasSaveAd")
    public boolean hasSaveAd;
    @SerializedName("orderSuggestId")
    public String orderSuggestId;
    @SerializedName("partnerId")
    public String partnerId;
}
