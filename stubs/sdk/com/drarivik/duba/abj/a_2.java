/*
 * Stand-in for the ad (offer wall) SDK's set-up class (obfuscated name a_2). It keeps what it is
 * given in its static fields (the user activity in AdWallLauncher) and in the preferences
 * AdWallActivity reads back when the wall is not yet initialised. Nothing is sent anywhere.
 */
package com.drarivik.duba.abj;

import android.content.Context;

import com.drarivik.duba.adwall.AdWallLauncher;

public class a_2 {
	public static String appId;
	public static String appSecret;

	public static void a(Context context, String appId, String appSecret) {
		a_2.appId = appId;
		a_2.appSecret = appSecret;
		context.getSharedPreferences("wall_app_data", Context.MODE_PRIVATE).edit()
				.putString("appProdId", appId).putString("appSecret", appSecret).commit();
	}

	public static void a(Context context, String activityName) {
		AdWallLauncher.setUserActivity(context, activityName);
		context.getSharedPreferences(context.getPackageName() + "wall_app_data", Context.MODE_PRIVATE)
				.edit().putString("adActivity", activityName).commit();
	}
}
