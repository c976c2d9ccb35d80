package com.sylalor.app.skeleton.account;

/**
 * Receives account state changes; action tells which kind of change fired.
 */
public interface AccountObserver {
    enum FireType {
        /** 加载用户 */
        ACCOUNT_LOAD,
        /** 用户登录 */
        ACCOUNT_LOGIN,
        /** 用户登出 */
        ACCOUNT_LOGOUT,
        /** 用户信息重置 */
        ACCOUNT_RESET
    }

    /**
     * 账号状态改变
     * @param action 用户code改变动作
     */
    void onAccountChanged(String accountId, String token, FireType action);
}
