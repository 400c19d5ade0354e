/*
 * Stand-in for the ad SDK's ActivityBinder: keeps the activity the wall is bound to.
 */
package com.drarivik.duba.abj.core;

import android.app.Activity;

public class ActivityBinder {
	public static Activity bound;

	public static void bind(Activity activity) {
		bound = activity;
	}
}
