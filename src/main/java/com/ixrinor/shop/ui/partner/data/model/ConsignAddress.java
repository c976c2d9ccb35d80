/*
 * Gson mapping of a delivery address; each field reads the JSON key of its own name, and all are
 * Strings that stay null when absent.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 收货地址
 */
public class ConsignAddress {
  @SerializedName("addressId")
  public String addressId;//	地址标识
  @SerializedName("addressName")
  public String addressName;//	用户名称
  @SerializedName("addressProvince")
  public String addressProvince;//	省
  @SerializedName("addressCity")
  public String addressCity;//	市
  @SerializedName("addressCounty")
  public String addressCounty;//	区
  @SerializedName("addressDetail")
  public String addressDetail;//	地址
  /**
   * This key is lowercase addressmobile, unlike the camelCase addressPhone below it.
   */
  @SerializedName("addressmobile")
  public String addressmobile;//	手机
  @SerializedName("addressPhone")
  public String addressPhone;//	固定电话
}
