/*
 * Gson request body pairing one customer id with the list of AuthorizedBrand entries set for that
 * customer.
 */
package com.ixrinor.shop.ui.partner.data.api;

import com.google.gson.annotations.SerializedName;
import com.ixrinor.shop.ui.partner.data.model.AuthorizedBrand;

import java.util.List;

public class BrandSettingRequest {

    @SerializedName("customerId")
    public String customerId;

    @SerializedName("brands")
    public List<AuthorizedBrand> brands;
}
