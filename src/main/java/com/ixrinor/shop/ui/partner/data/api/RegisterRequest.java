/*
 * Three public Strings, mobile, verification code and partner id, all null until assigned.
 */
package com.ixrinor.shop.ui.partner.data.api;

public class RegisterRequest {
  public String mobile;
  public String verificationCode;
  public String partnerId;
}
