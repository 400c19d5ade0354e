/*
 * Stand-in for the ad SDK's WebViewConfigurator: lets the wall page keep local (DOM) storage.
 */
package com.drarivik.duba.abj.core;

import android.webkit.WebView;

public class WebViewConfigurator {
	public static void configure(WebView webView) {
		webView.getSettings().setDomStorageEnabled(true);
	}
}
