package com.sylalor.app.common.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;

public class CommonDialogs {

	public static SimpleDialogBuilder simpleDialogBuilder(Context context) {
		return new AlertBuilder(context);
	}

	/**
	 * SimpleDialogBuilder over the platform AlertDialog.Builder.
	 */
	private static class AlertBuilder implements SimpleDialogBuilder {
		private final AlertDialog.Builder builder;

		AlertBuilder(Context context) {
			builder = new AlertDialog.Builder(context);
		}

		@Override
		public SimpleDialogBuilder setTitle(int resId) {
			builder.setTitle(resId);
			return this;
		}

		@Override
		public SimpleDialogBuilder setTitle(CharSequence title) {
			builder.setTitle(title);
			return this;
		}

		@Override
		public SimpleDialogBuilder setMessage(int resId) {
			builder.setMessage(resId);
			return this;
		}

		@Override
		public SimpleDialogBuilder setMessage(CharSequence message) {
			builder.setMessage(message);
			return this;
		}

		@Override
		public SimpleDialogBuilder setView(View contentView) {
			builder.setView(contentView);
			return this;
		}

		@Override
		public SimpleDialogBuilder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
			builder.setPositiveButton(resId, listener);
			return this;
		}

		@Override
		public SimpleDialogBuilder setNeutralButton(int resId, DialogInterface.OnClickListener listener) {
			builder.setNeutralButton(resId, listener);
			return this;
		}

		@Override
		public SimpleDialogBuilder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
			builder.setNegativeButton(resId, listener);
			return this;
		}

		@Override
		public SimpleDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
			builder.setPositiveButton(text, listener);
			return this;
		}

		@Override
		public SimpleDialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
			builder.setNeutralButton(text, listener);
			return this;
		}

		@Override
		public SimpleDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
			builder.setNegativeButton(text, listener);
			return this;
		}

		@Override
		public SimpleDialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
			builder.setAdapter(adapter, listener);
			return this;
		}

		@Override
		public Dialog create() {
			return builder.create();
		}

		@Override
		public Dialog show() {
			return builder.show();
		}
	}
}
