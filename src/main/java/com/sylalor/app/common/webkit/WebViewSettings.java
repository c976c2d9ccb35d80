package com.sylalor.app.common.webkit;

import android.content.Context;
import android.webkit.WebSettings;

public class WebViewSettings {

	/**
	 * Settings for the app's web pages: JavaScript and DOM storage on, pages fit the screen, UTF-8.
	 */
	public static void config(Context context, WebSettings settings) {
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
	}
}
