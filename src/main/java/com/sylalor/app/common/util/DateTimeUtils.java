package com.sylalor.app.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Texts of the date pickers: a date "yyyy-MM-dd" (list queries, contacts), a picked time
 * "yyyy-MM-dd HH:mm" and a send time "yyyy-MM-dd HH:mm:ss" (SendTime of timed SMS).
 */
public class DateTimeUtils {
	private static final String DATE = "yyyy-MM-dd";
	private static final String DATETIME = "yyyy-MM-dd HH:mm";
	static final String DATETIME_SECONDS = "yyyy-MM-dd HH:mm:ss";

	public static String getDate(Date date) {
		return format(DATE, date);
	}

	public static String getDatetime(Date date) {
		return format(DATETIME, date);
	}

	public static String getDatetimeSeconds(Date date) {
		return format(DATETIME_SECONDS, date);
	}

	/**
	 * Parses {@link #getDatetime} text; null if it does not match.
	 */
	public static Date parse(String text) {
		return parse(DATETIME, text);
	}

	/**
	 * Parses {@link #getDate} text; null if it does not match.
	 */
	public static Date parseDate(String text) {
		return parse(DATE, text);
	}

	private static String format(String pattern, Date date) {
		return new SimpleDateFormat(pattern, Locale.US).format(date);
	}

	static Date parse(String pattern, String text) {
		if (text == null) {
			return null;
		}
		try {
			return new SimpleDateFormat(pattern, Locale.US).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}
}
