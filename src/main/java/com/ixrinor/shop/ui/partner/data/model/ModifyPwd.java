/*
 * Carries only a user id, serialized under the key userId.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModifyPwd implements Serializable{

    @SerializedName("userId")
    public String userId;
}
