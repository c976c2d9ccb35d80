package com.ixrinor.shop.ui.partner.util;

import android.content.Context;

import com.ixrinor.shop.ui.partner.data.model.Account;
import com.ixrinor.shop.ui.partner.data.prefs.LoginPrefs;
import com.sylalor.app.skeleton.Skeleton;
import com.sylalor.app.skeleton.account.AccountObserver;

public class AccountUtil {

    /**
     * Stores the logged-in account id and tells the skeleton (and so the partner module) about it.
     */
    public static void saveUserInfoToLocal(Context context, Account account) {
        LoginPrefs.getInstance().updateUserId(account.id);
        Skeleton.notifyAccountChanged(account.id, null, AccountObserver.FireType.ACCOUNT_LOGIN);
    }
}
