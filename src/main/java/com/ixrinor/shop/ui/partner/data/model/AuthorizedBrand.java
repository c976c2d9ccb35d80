/*
 * Gson mapping of an authorized brand; contractAmount stays a String here, unlike the double in
 * Brand, and the key types fills brandTypeList.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 经销商已授权品牌
 */
public class AuthorizedBrand {
  @SerializedName("brandId")
  public String brandId;
  @SerializedName("contractAmount")
  public String contractAmount;
  @SerializedName("startTime")
  public String startTime;
  @SerializedName("endTime")
  public String endTime;
  @SerializedName("types")
  public List<BrandType> brandTypeList;
}
