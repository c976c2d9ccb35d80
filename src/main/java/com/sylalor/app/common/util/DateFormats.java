package com.sylalor.app.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date-time text formats; {@link #api()} is the one the web service uses.
 */
public class DateFormats {
	private static final DateFormats API = new DateFormats("yyyy-MM-dd HH:mm:ss");

	private final String datetimePattern;

	private DateFormats(String datetimePattern) {
		this.datetimePattern = datetimePattern;
	}

	public static DateFormats api() {
		return API;
	}

	public String toDatetime(Date date) {
		return date == null ? null : new SimpleDateFormat(datetimePattern, Locale.US).format(date);
	}

	/**
	 * defaultValue for null or unparseable text.
	 */
	public Date fromDatetime(String text, Date defaultValue) {
		if (text == null) {
			return defaultValue;
		}
		try {
			return new SimpleDateFormat(datetimePattern, Locale.US).parse(text);
		} catch (ParseException e) {
			return defaultValue;
		}
	}
}
