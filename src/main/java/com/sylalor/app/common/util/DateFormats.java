package com.sylalor.app.common.util;

import java.util.Date;

/**
 * Date-time text formats; {@link #api()} is the one the web service uses, the send time's
 * "yyyy-MM-dd HH:mm:ss" of {@link DateTimeUtils}.
 */
public class DateFormats {
	private static final DateFormats API = new DateFormats();

	public static DateFormats api() {
		return API;
	}

	public String toDatetime(Date date) {
		return date == null ? null : DateTimeUtils.getDatetimeSeconds(date);
	}

	/**
	 * defaultValue for null or unparseable text.
	 */
	public Date fromDatetime(String text, Date defaultValue) {
		Date date = DateTimeUtils.parse(DateTimeUtils.DATETIME_SECONDS, text);
		return date == null ? defaultValue : date;
	}
}
