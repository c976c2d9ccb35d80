/*
 * Stores login state in the private "login" SharedPreferences file through one lazily created
 * instance on the Skeleton.app() context. It holds the user name and token, the ids and server
 * address, flags for saving the password and for auto login, and a login counter for each user.
 * The password is kept only under the encrypted key, and getPassword decrypts it with
 * AESCipherUtil. Building the instance moves any plain-text password left under the old key into
 * that encrypted form.
 */
package com.ixrinor.shop.ui.partner.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sylalor.app.common.util.AESCipherUtil;
import com.sylalor.app.skeleton.Skeleton;

public class LoginPrefs {
    private final static String PREF_NAME = "login";
    private final static String KEY_USER = "user";
    /** Earlier versions kept the password here in plain text; the constructor encrypts it. */
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_ENCRYPTED_PASSWORD = "encrypted_password";
    /**
     * The stored key text is "user_toekn" as written, and tokens already saved live under it, so
     * the string must stay as it is.
     */
    private final static String KEY_USER_TOKEN = "user_toekn";
    //合作商id
    private final static String KEY_USER_ID = "user_id";
    private final static String KEY_MANAGER_ID = "manager_id";
    private static final String KEY_SERVER_IP = "serverIp";

    private static final String KEY_SAVE_PASSWORD = "save_password";
    private static final String KEY_SAVE_LOGIN_PASSWORD = "save_login_password";
    private static final String KEY_PARTNER_NAME = "partnerName";

    /**
     * Joined with the user name to give each user a separate counter key, for example
     * "login_count:" + "shop01" becomes "login_count:shop01".
     */
    private final static String KEY_LOGIN_COUNT_PREFIX = "login_count:";

    private final static String KEY_AUTO_LOGIN = "auto_login";

    private final static String KEY_PHONE = "phone";

    private final SharedPreferences prefs;

    private static LoginPrefs instance;

    /**
     * Synchronized so that two threads calling at once cannot each build an instance.
     */
    public static synchronized LoginPrefs getInstance() {
        if (instance == null) {
            instance = new LoginPrefs(Skeleton.app());
        }
        return instance;
    }

    private LoginPrefs(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Runs when the instance is built. updatePassword encrypts the old plain-text value and
        // removes its key in the same edit, so this branch finds nothing on the next start.
        if (prefs.contains(KEY_PASSWORD)) updatePassword(prefs.getString(KEY_PASSWORD, ""));
    }

    public String getUser() {
        return prefs.getString(KEY_USER, "");
    }

    public String getPassword() {
        String passwd = prefs.getString(KEY_ENCRYPTED_PASSWORD, "");
        // An empty stored value, meaning never saved or a failed encryption, skips decryption and
        // gives "".
        if (TextUtils.isEmpty(passwd)) return "";
        try {
            return AESCipherUtil.decrypt(passwd);
        } catch (Exception e) {
            // Any decryption failure is reported as no password rather than thrown to the caller.
            return "";
        }
    }

    public void updateUser(String user) {
        prefs.edit().putString(KEY_USER, user).apply();
    }

    public void updateUserId(String id) {
        prefs.edit().putString(KEY_USER_ID, id).apply();
    }

    public void updatManagerId(String id) {
        prefs.edit().putString(KEY_MANAGER_ID, id).apply();
    }

    public String getManagerId() {
        return prefs.getString(KEY_MANAGER_ID, "");
    }

    public void updateUserToken(String token) {
        prefs.edit().putString(KEY_USER_TOKEN, token).apply();
    }

    public String getUserToken() {
        return prefs.getString(KEY_USER_TOKEN, "");
    }

    public String getUserId() {
        return prefs.getString(KEY_USER_ID, "");
    }

    public void updateSavePassword(boolean isSavePassword) {
        prefs.edit().putBoolean(KEY_SAVE_PASSWORD, isSavePassword).apply();
    }

    public boolean getIsSavePassword() {
        return prefs.getBoolean(KEY_SAVE_PASSWORD, false);
    }

    public void updateSaveLoginPassword(boolean isSavePassword){
        prefs.edit().putBoolean(KEY_SAVE_LOGIN_PASSWORD, isSavePassword).apply();
    }
    public boolean getIsSaveloginPassword(){
        return prefs.getBoolean(KEY_SAVE_LOGIN_PASSWORD,false);
    }
    /**
     * Stored encrypted, as in PartnerAppPrefs; getPassword reads "" if it fails to decrypt.
     */
    public void updatePassword(String password) {
        // Stays "" if encryption throws, so a failed encryption overwrites any earlier password
        // with an empty value.
        String encryptPasswd = "";
        try {
            encryptPasswd = AESCipherUtil.encrypt(password);
        } catch (Exception ignored) {
        }
        // Writing the encrypted value and removing the plain-text key happen in one edit, so both
        // changes are applied together.
        prefs.edit().putString(KEY_ENCRYPTED_PASSWORD, encryptPasswd).remove(KEY_PASSWORD).apply();
    }

    public String getPartnerName() {
        return prefs.getString(KEY_PARTNER_NAME, "");
    }

    public void updateServerIp(String ip){
        prefs.edit().putString(KEY_SERVER_IP,ip).apply();
    }

    public String getServerIp(){
        return prefs.getString(KEY_SERVER_IP, "");
    }

    public void updatePartnerName(String name) {
        prefs.edit().putString(KEY_PARTNER_NAME, name).apply();
    }

    public boolean isAutoLogin(){
        return prefs.getBoolean(KEY_AUTO_LOGIN, false);
    }

    public void updateAutoLogin(boolean autoLogin) {
        prefs.edit().putBoolean(KEY_AUTO_LOGIN, autoLogin).apply();
    }

    public int getLoginCount(String user) {
        // A null or empty user gives 0 without reading any key.
        if (TextUtils.isEmpty(user)) return 0;
        String key = KEY_LOGIN_COUNT_PREFIX + user;
        return prefs.getInt(key, 0);
    }

    public int incLoginCount(String user) {
        // A null or empty user is not counted: nothing is stored and 0 is returned.
        if (TextUtils.isEmpty(user)) return 0;
        String key = KEY_LOGIN_COUNT_PREFIX + user;
        // For example, a stored 2 becomes 3, which is saved and returned, and a user's first call
        // returns 1.
        int currCount = prefs.getInt(key, 0) + 1;
        prefs.edit().putInt(key, currCount).apply();
        return currCount;
    }

}
