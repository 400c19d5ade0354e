/*
 * Stand-in for the ad SDK's UrlLoader: would fetch a URL the wall page follows. The stand-in
 * fetches nothing; it records the URL in lastUrl.
 */
package com.drarivik.duba.abj.util;

import android.content.Context;

public class UrlLoader {
	public static volatile String lastUrl;

	public UrlLoader(Context context) {
	}

	public void load(Context context, String url) {
		lastUrl = url;
	}
}
