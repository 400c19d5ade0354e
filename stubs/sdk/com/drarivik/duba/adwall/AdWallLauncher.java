/*
 * Stand-in for the ad SDK's AdWallLauncher: keeps the class name of the app's wall activity.
 */
package com.drarivik.duba.adwall;

import android.content.Context;

public class AdWallLauncher {
	public static String userActivity;

	public static void setUserActivity(Context context, String activityName) {
		userActivity = activityName;
	}
}
