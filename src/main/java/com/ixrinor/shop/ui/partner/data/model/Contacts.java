/*
 * Gson mapping of one contact row from getContactsList; id and pxh are ints, while z1 to z3 stay
 * Strings.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Contacts implements Serializable{
    @SerializedName("id")
    public int id;

    @SerializedName("pxh")
    public int pxh;

    @SerializedName("xm")
    public String xm;

    @SerializedName("hm")
    public String hm;

    @SerializedName("cs")
    public String cs;

    @SerializedName("z1")
    public String z1;

    @SerializedName("z2")
    public String z2;

    @SerializedName("z3")
    public String z3;

    /**
     * Not annotated, yet Gson still maps a JSON key named select by field name; it defaults to
     * false.
     */
    public boolean select;
}
