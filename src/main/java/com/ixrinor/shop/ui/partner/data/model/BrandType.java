/*
 * Brand type whose category list comes from the JSON key categorys.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BrandType implements Serializable {
  @SerializedName("typeId")
  public String typeId;
  @SerializedName("typeName")
  public String typeName;
  @SerializedName("categorys")
  public List<BrandCategory> brandCategoryList;
  /**
   * Has no initializer, so it stays null until assigned, unlike Brand.selected.
   */
  public List<Integer> selected;
}
