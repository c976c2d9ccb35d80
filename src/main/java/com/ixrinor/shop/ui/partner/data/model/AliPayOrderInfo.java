/*
 * Reply of createAliPayOrderInfo; the JSON key oid fills the field named old.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AliPayOrderInfo implements Serializable {
    @SerializedName("oid")
    public String old;

    @SerializedName("sl")
    public int sl;

    @SerializedName("jg")
    public float jg;

    @SerializedName("je")
    public float je;

}
