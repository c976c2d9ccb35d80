/*
 * Fields matching PtApi.sendVerificationCode; isRegister starts as "1" unless overwritten.
 */
package com.ixrinor.shop.ui.partner.data.api;

public class VerificationCodeRequest {
  public String mobile;
  public String isRegister = "1";
  /**
   * 验证码类型
   */
  public String typeId;
}
