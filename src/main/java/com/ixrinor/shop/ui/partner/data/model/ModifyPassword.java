/*
 * Request body carrying only a user id under the key userId.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModifyPassword implements Serializable {

    @SerializedName("userId")
    public String userId;
}
