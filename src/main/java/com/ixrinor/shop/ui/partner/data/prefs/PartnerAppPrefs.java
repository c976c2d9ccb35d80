/*
 * Holds the partner user name and an encrypted password in the private "partner_user"
 * SharedPreferences file, through one lazily created instance on the Skeleton.app() context. The
 * password goes through AESCipherUtil on write and on read. A failure on either side ends as an
 * empty string rather than an exception.
 */
package com.ixrinor.shop.ui.partner.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sylalor.app.common.util.AESCipherUtil;
import com.sylalor.app.skeleton.Skeleton;

public class PartnerAppPrefs {
    private final static String PREF_NAME = "partner_user";
    private final static String KEY_USER = "user";

    private final static String KEY_USER_PHONE = "partner_user/phone:";
    private final static String KEY_USER_ID = "partner_user/id:";
    private final static String KEY_USER_PASSWORD = "partner_user/password:";
    private final static String KEY_USER_LOGIN_COUNT_PREFIX = "login_count:";

    private final static String KEY_LAST_RUNNING_VERSION = "last_running_version";
    private final static String KEY_LAST_SHOWN_INTRO_VERSION = " ";

    private final static String KEY_USER_AUTO_LOGIN = "partner_user/auto_login:";

    private final static String TABLE_DEFAULT_VERSION = "1444869789";
    private final SharedPreferences prefs;

    private static PartnerAppPrefs instance;

    public static synchronized PartnerAppPrefs getInstance() {
        if (instance == null) {
            instance = new PartnerAppPrefs(Skeleton.app());
        }
        return instance;
    }

    private PartnerAppPrefs(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getPassword() {
        String passwd = prefs.getString(KEY_USER_PASSWORD, "");
        // An empty value is returned as is without a decryption attempt. This covers both a
        // password that was never saved and one whose encryption failed.
        if (TextUtils.isEmpty(passwd)) return "";
        try {
            return AESCipherUtil.decrypt(passwd);
        } catch (Exception e) {
            return "";
        }
    }

    public void updateUser(String user) {
        prefs.edit().putString(KEY_USER, user).apply();
    }

    public void updatePassword(String password) {
        // If encryption throws, "" is stored, and getPassword then reads that back as no password.
        String encryptPasswd = "";
        try {
            encryptPasswd = AESCipherUtil.encrypt(password);
        } catch (Exception ignored) {
        }
        prefs.edit().putString(KEY_USER_PASSWORD, encryptPasswd).apply();
    }
}
