/*
 * Contact group row that also acts as a QueryField, giving its id as value() and mc as text().
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContactsGroup implements Serializable, QueryField {
    @SerializedName("id")
    public  int id;

    @SerializedName("pxh")
    public int pxh;

    @SerializedName("mc")
    public String mc;

    @SerializedName("pid")
    public int pid;

    /**
     * Sets only id and mc; pxh and pid stay 0.
     */
    public ContactsGroup(int id, String mc) {
        this.id = id;
        this.mc = mc;
    }

    @Override
    public String value() {
        // Turns the int id into text, e.g. id 12 gives "12".
        return id+"";
    }

    @Override
    public String text() {
        return mc;
    }
}
