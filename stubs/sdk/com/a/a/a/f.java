/*
 * Stand-in for the analytics SDK's entry class (obfuscated name f): start-up, debug switch and
 * screen start/end. The stand-in counts nothing and sends nothing.
 */
package com.a.a.a;

import android.app.Activity;
import android.content.Context;

public class f {
	public static void a(Context context) {
	}

	public static void a(boolean debug) {
	}

	public static void a(Activity activity) {
	}

	public static void b(Activity activity) {
	}
}
