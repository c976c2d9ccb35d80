package com.ixrinor.shop.ui.partner.util;

import com.sylalor.app.common.util.Texts;

public class StringUtil {

    /**
     * True for one or more decimal digits only.
     */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("\\d+");
    }

    /**
     * Two-digit zero padding: 5 gives "05", 12 gives "12", 2024 gives "2024".
     */
    public static String formateIntToStr(int value) {
        return value >= 0 && value < 10 ? "0" + value : String.valueOf(value);
    }

    public static boolean isNotBlank(String str) {
        return !Texts.isTrimmedEmpty(str);
    }

    /**
     * Joins the non-empty parts with a space.
     */
    public static String spliceAddress(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (isNotBlank(part)) {
                if (sb.length() > 0) sb.append(' ');
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
