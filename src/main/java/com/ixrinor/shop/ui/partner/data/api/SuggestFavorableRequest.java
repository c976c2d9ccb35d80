/*
 * Three string ids, each mapped by Gson to the JSON key of its own name and null until set.
 */
package com.ixrinor.shop.ui.partner.data.api;

import com.google.gson.annotations.SerializedName;

public class SuggestFavorableRequest {
    @SerializedName("customerId")
    public String customerId;
    @SerializedName("partnerId")
    public String partnerId;
    @SerializedName("orderSuggestId")
    public String orderSuggestId;



}
