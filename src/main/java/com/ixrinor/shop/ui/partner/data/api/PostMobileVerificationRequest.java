/*
 * Serializable body carrying a mobile number, the code entered for it and a type id, each a string
 * under its own key.
 */
package com.ixrinor.shop.ui.partner.data.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostMobileVerificationRequest implements Serializable {

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("verificationCode")
    public String verificationCode;

    @SerializedName("typeId")
    public String typeId;
}
