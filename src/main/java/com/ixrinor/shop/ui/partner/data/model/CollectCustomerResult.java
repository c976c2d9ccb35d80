/*
 * Empty Serializable type with no fields and only a no-argument constructor.
 */
package com.ixrinor.shop.ui.partner.data.model;

import java.io.Serializable;

public class CollectCustomerResult implements Serializable {
  //无返回结果
  public CollectCustomerResult() {
  }
}
