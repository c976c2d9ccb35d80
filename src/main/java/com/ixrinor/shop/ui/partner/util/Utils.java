package com.ixrinor.shop.ui.partner.util;

import android.content.Context;
import android.text.TextUtils;

import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.prefs.LoginPrefs;

import java.util.LinkedHashSet;
import java.util.List;

public class Utils {

    /**
     * The server setting (scheme and host), or the default; callers append ":8080/...".
     */
    public static String getWebViewUrl(Context context) {
        String ip = LoginPrefs.getInstance().getServerIp();
        return TextUtils.isEmpty(ip) ? context.getString(R.string.APP_BASE_URL) : ip;
    }

    /**
     * Removes repeated elements in place, keeping the first of each in order.
     */
    public static <T> void removeDuplicate(List<T> list) {
        LinkedHashSet<T> set = new LinkedHashSet<>(list);
        list.clear();
        list.addAll(set);
    }
}
