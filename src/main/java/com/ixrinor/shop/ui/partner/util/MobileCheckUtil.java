package com.ixrinor.shop.ui.partner.util;

import java.util.regex.Pattern;

public class MobileCheckUtil {

    /**
     * True when the whole text matches the regex; null text never matches.
     */
    public static boolean checkStr(String str, String regex) {
        return str != null && Pattern.matches(regex, str);
    }
}
