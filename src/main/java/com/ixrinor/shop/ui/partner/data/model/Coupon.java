/*
 * Gson mapping of a coupon; couponPrice is the only numeric field and is 0.0 when absent, the rest
 * are Strings.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Coupon implements Serializable {
  @SerializedName("codeId")
  public String codeId;
  @SerializedName("couponId")
  public String couponId;
  @SerializedName("codeNo")
  public String codeNo;
  @SerializedName("couponName")
  public String couponName;
  @SerializedName("couponPrice")
  public double couponPrice;
  @SerializedName("couponType")
  public String couponType;

}
