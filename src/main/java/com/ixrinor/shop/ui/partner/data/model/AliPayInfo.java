/*
 * Reply of getAliPayInfo; every key matches its field name except callurl, which fills callUrl,
 * and the numeric ye, op and jg default to 0 when absent.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AliPayInfo implements Serializable{

    @SerializedName("zh")
    public String zh;

    @SerializedName("key")
    public String key;

    @SerializedName("zid")
    public String zid;

    @SerializedName("ye")
    public int ye;

    @SerializedName("op")
    public int op;

    @SerializedName("jg")
    public float jg;

    @SerializedName("callurl")
    public String callUrl;
}
