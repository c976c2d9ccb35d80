/*
 * Category id and name, read from the JSON keys categoryId and categoryName.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BrandCategory implements Serializable {
  @SerializedName("categoryId")
  public String categoryId;
  @SerializedName("categoryName")
  public String categoryName;
}
