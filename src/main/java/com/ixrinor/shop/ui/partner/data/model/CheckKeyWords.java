/*
 * Reply of checkSmsKeyWords; keys arrives as one String, not a list.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckKeyWords implements Serializable {
    @SerializedName("keys")
    public String keys;
}
