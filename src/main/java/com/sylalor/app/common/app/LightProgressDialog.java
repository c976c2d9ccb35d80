/*
 * Builds spinner-style indeterminate progress dialogs with the device-default light alert theme;
 * the constructor is private, so instances come only from the two create factories.
 */
package com.sylalor.app.common.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Indeterminate progress dialog in the light theme.
 */
@SuppressWarnings("deprecation")
public class LightProgressDialog extends ProgressDialog {

	public static LightProgressDialog create(Context context, int resId) {
		// Resolves the string resource through the context, then uses the CharSequence overload.
		return create(context, context.getString(resId));
	}

	public static LightProgressDialog create(Context context, CharSequence message) {
		LightProgressDialog dialog = new LightProgressDialog(context);
		dialog.setMessage(message);
		dialog.setIndeterminate(true);
		dialog.setProgressStyle(STYLE_SPINNER);
		// Touches outside the dialog do not close it.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	private LightProgressDialog(Context context) {
		super(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
	}
}
