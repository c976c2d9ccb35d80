/*
 * Login result holding only an id, read from the JSON key id.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Account implements Serializable{
    @SerializedName("id")
    public String id;
}
