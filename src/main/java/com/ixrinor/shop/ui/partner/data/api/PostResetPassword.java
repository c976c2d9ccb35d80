/*
 * Serializable body setting a new password for a user id, with the password and its confirmation
 * sent as separate fields. Nothing in this class checks that the two match.
 */
package com.ixrinor.shop.ui.partner.data.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostResetPassword implements Serializable {

    @SerializedName("userId")
    public String userId;

    @SerializedName("newPassword")
    public String newPassword;

    @SerializedName("newPasswordConfirm")
    public String newPasswordConfirm;

    @SerializedName("typeId")
    public String typeId;

}
