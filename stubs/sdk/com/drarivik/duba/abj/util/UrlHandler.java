/*
 * Stand-in for the ad SDK's UrlHandler: records the URL in lastUrl and opens it with an
 * ACTION_VIEW intent.
 */
package com.drarivik.duba.abj.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UrlHandler {
	public static String lastUrl;
	private final Context context;

	public UrlHandler(Context context) {
		this.context = context;
	}

	public void handle(String url) {
		lastUrl = url;
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
