/*
 * Stand-in for the ad SDK's LogUtil: writes to the Android log.
 */
package com.drarivik.duba.abj.util;

import android.util.Log;

public class LogUtil {
	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}

	public static void error(String tag, String message) {
		Log.e(tag, message);
	}
}
