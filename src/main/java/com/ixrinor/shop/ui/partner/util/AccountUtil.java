package com.ixrinor.shop.ui.partner.util;

import android.content.Context;

import com.ixrinor.shop.ui.partner.data.model.Account;
import com.sylalor.app.skeleton.Skeleton;
import com.sylalor.app.skeleton.account.AccountObserver;

public class AccountUtil {

    /**
     * Tells the skeleton (and so the partner module) about the logged-in account; the caller
     * stores its id.
     */
    public static void saveUserInfoToLocal(Context context, Account account) {
        Skeleton.notifyAccountChanged(account.id, null, AccountObserver.FireType.ACCOUNT_LOGIN);
    }
}
