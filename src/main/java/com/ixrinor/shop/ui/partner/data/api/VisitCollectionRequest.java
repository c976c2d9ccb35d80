/*
 * Visit fields; visitType is an int defaulting to 0, the Strings default to null.
 */
package com.ixrinor.shop.ui.partner.data.api;

public class VisitCollectionRequest {
 public String partnerId;
 public String customerId;
 public String visitAddress;
 public String visitTime;
 public String remark;
 public int visitType;
}
