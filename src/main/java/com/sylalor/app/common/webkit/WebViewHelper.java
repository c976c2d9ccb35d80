package com.sylalor.app.common.webkit;

import android.view.ViewGroup;
import android.webkit.WebView;

public class WebViewHelper {

	/**
	 * Detaches the WebView from its parent, then stops and destroys it.
	 */
	public static void destroy(WebView webView) {
		if (webView == null) {
			return;
		}
		if (webView.getParent() instanceof ViewGroup) {
			((ViewGroup) webView.getParent()).removeView(webView);
		}
		webView.stopLoading();
		webView.removeAllViews();
		webView.destroy();
	}
}
