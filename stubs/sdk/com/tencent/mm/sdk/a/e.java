/*
 * Stand-in for the WeChat SDK's API factory (obfuscated name e): makes an API object (b).
 */
package com.tencent.mm.sdk.a;

import android.content.Context;

public class e {
	public static b a(Context context, String appId) {
		return new b();
	}
}
