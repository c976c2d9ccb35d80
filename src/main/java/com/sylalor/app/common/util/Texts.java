package com.sylalor.app.common.util;

import java.util.regex.Pattern;

public class Texts {
	private static final Pattern CHINA_MOBILE = Pattern.compile("1[3-9]\\d{9}");

	public static boolean isTrimmedEmpty(CharSequence text) {
		return text == null || text.toString().trim().length() == 0;
	}

	/**
	 * An 11-digit mainland mobile number, 13x to 19x.
	 */
	public static boolean isChinaPhoneLegal(String phone) {
		return phone != null && CHINA_MOBILE.matcher(phone).matches();
	}

	/**
	 * Text longer than maxLength is cut to maxLength characters plus "…".
	 */
	public static String ellipsizedAtEnd(String text, int maxLength) {
		if (text == null || text.length() <= maxLength) {
			return text;
		}
		return text.substring(0, maxLength) + "…";
	}
}
