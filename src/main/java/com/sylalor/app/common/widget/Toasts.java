package com.sylalor.app.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts, including the user-facing text of exceptions.
 */
public class Toasts {

	/**
	 * An exception that knows its own user-facing text.
	 */
	public interface FormattedException {
		String formatError();
	}

	public static void show(Context context, CharSequence message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, Exception e, String defaultError) {
		show(context, formatError(e, defaultError));
	}

	/**
	 * The text of a FormattedException, or defaultError when there is none.
	 */
	public static String formatError(Exception e, String defaultError) {
		if (e instanceof FormattedException) {
			String error = ((FormattedException) e).formatError();
			if (!TextUtils.isEmpty(error)) {
				return error;
			}
		}
		return defaultError;
	}

	public static String formatError(Exception e) {
		return formatError(e, e == null ? null : e.getLocalizedMessage());
	}
}
