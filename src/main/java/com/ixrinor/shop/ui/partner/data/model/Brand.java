/*
 * Gson mapping of a partner brand with amounts, dates and nested types; selected starts as an
 * empty list, unlike BrandType.selected, which stays null until assigned.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 合作品牌
 */
public class Brand implements Serializable {
  @SerializedName("brandId")
  public String brandId;
  @SerializedName("brandName")
  public String brandName;
  @SerializedName("brandLogo")
  public String brandLogo;
  /**
   * contractAmount and completeAmount are doubles here, while AuthorizedBrand keeps contractAmount
   * as a String.
   */
  @SerializedName("contractAmount")
  public double contractAmount;
  @SerializedName("completeAmount")
  public double completeAmount;
  @SerializedName("startTime")
  public String startTime;
  @SerializedName("endTime")
  public String endTime;
  @SerializedName("isAuth")
  public int isAuth;
  @SerializedName("needLicense")
  public int needLicense;
  @SerializedName("types")
  public List<BrandType> brandTypeList;
  //界面选中项
  public List<Integer> selected = new ArrayList<>();
}
