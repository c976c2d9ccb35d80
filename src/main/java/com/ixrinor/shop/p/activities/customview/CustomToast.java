package com.ixrinor.shop.p.activities.customview;

import android.content.Context;

import com.sylalor.app.common.widget.Toasts;

public class CustomToast {

	public static void showToast(Context context, String text) {
		Toasts.show(context, text);
	}
}
