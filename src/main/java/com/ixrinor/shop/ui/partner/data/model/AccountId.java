/*
 * Mutable holder for an account id that stays null until set is called.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.sylalor.app.common.data.api.ApiException;

public class AccountId {
  private String accountId = null;

  public void set(String accountId) {
    this.accountId = accountId;
  }

  public String get() {
    return accountId;
  }

  /**
   * Returns null for an unset id and this otherwise, so the throwing toString below is never
   * reached.
   */
  public AccountId nullAllowed() {
    if (accountId == null) {
      return null;
    }
    return this;
  }

  @Override
  public String toString() {
    // An unset id throws an unchecked authorization ApiException with code 0 rather than yielding
    // "null".
    if (accountId == null) {
      throw ApiException.buildAuthorizationError(0, "请重新登陆");
    }
    return accountId;
  }
}
