/*
 * Stand-in for the ad SDK's AdWallWebViewClient: each link the wall page follows is handed to a
 * background UrlLoadTask (UrlLoader) instead of being opened in the page.
 */
package com.drarivik.duba.adwall;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AdWallWebViewClient extends WebViewClient {
	final AdWallActivity activity;

	public AdWallWebViewClient(AdWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		new UrlLoadTask(this).execute(url);
		return true;
	}
}
