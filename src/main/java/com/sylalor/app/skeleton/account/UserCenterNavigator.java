/*
 * Contract for account-centre actions a feature module can call without knowing the
 * implementation: phone binding, login prompts, share and collect flags, and score rewards, with
 * the share reward reported back asynchronously through ResultCallback.
 */
package com.sylalor.app.skeleton.account;

import android.app.Activity;

public interface UserCenterNavigator {
    boolean hasPhone();
    String getPhone();
    void bindPhone(Activity activity);
    void promptLogin(Activity activity);
    /**
     * 收藏时是否提示分享
     */
    boolean isPromptShareInCollecting();
    /**
     * 是否已享受过分享优惠
     */
    boolean hasShareByDiscount();
    /**
     * 更新是否已享受过分享优惠
     */
    void updateHasShareByDiscount(boolean sharedCalendar);
    /**
     * 更新用户是否已收藏
     */
    void updateAccountIsCollect(boolean isCollect);
    /**
     * 更新用户是否已分享
     */
    void updateAccountIsShare(boolean hasShared);
    /**
     * 给用户增加积分
     */
    void addScoreForAccount(int source);
    /**
     * 请求分享成功的积分奖励
     */
    void requestShareSuccessGift(ResultCallback callback);
    /**
     * Receives the outcome of requestShareSuccessGift: the awarded score on success, or an error
     * message on failure.
     */
    interface ResultCallback{
        void onSuccess(int score);
        void onFailure(String error);
    }
}
