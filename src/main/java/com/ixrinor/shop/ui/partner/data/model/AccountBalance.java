/*
 * Balance reply; balance is an int, so a missing key leaves it at 0.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

public class AccountBalance {
    @SerializedName("balance")
    public int balance;
}
