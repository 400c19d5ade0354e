/*
 * Builds a device identifier in initDeviceId and caches it in a static field for getDeviceId. Also
 * checks for extra-large screens and for an active network connection.
 */
package com.eltazo.util;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.eltazo.EScaleApplication;

import java.lang.reflect.Method;
import java.util.UUID;

public final class DeviceUtils {

	private static String deviceId;

	static {
		// Stays empty until initDeviceId runs, so earlier callers get an empty string.
		deviceId = "";
	}

	public static String getDeviceId() {
		return deviceId;
	}

	public static void initDeviceId(EScaleApplication application) {
		deviceId = buildDeviceId(application);
		return;
	}

	public static boolean isLargeScreen(Context context) {
		boolean isLargeScreen = false;
		// Below API 11 the answer is always false.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			Configuration configuration = context.getResources().getConfiguration();
			try {
				// looked up reflectively so older SDKs without the method still load
				Method isLayoutSizeAtLeast = configuration.getClass().getMethod("isLayoutSizeAtLeast", new Class[] { Integer.TYPE });
				// True only when the screen layout size is at least extra-large; any reflection
				// failure leaves the result false.
				Boolean atLeastXLarge = (Boolean) isLayoutSizeAtLeast.invoke(configuration, new Object[] { Configuration.SCREENLAYOUT_SIZE_XLARGE });
				isLargeScreen = atLeastXLarge;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return isLargeScreen;
		}

		return isLargeScreen;
	}

	private static boolean isEmptyString(String str) {
		// Null, empty and whitespace-only strings all count as empty.
		return str == null || str.trim().length() == 0 || str.equals("");
	}

	/**
	 * The result is a followed by the first non-empty source: imei plus the IMEI, else sn plus the
	 * SIM serial, else id plus the stored UUID. An IMEI of 12345 gives aimei12345.
	 */
	private static String buildDeviceId(EScaleApplication app) {
		StringBuilder deviceId = new StringBuilder();
		deviceId.append("a");
		try {
			WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = phone.getDeviceId();
			if (!isEmptyString(imei)) {
				deviceId.append("imei");
				deviceId.append(imei);
				Logger.logWithTag("getDeviceId : ", deviceId.toString());
				return deviceId.toString();
			}
			String sn = phone.getSimSerialNumber();
			if (!isEmptyString(sn)) {
				deviceId.append("sn");
				deviceId.append(sn);
				Logger.logWithTag("getDeviceId : ", deviceId.toString());
				return deviceId.toString();
			}
			String uuid = getOrCreateUuid(app);
			if (!isEmptyString(uuid)) {
				deviceId.append("id");
				deviceId.append(uuid);
				Logger.logWithTag("getDeviceId : ", deviceId.toString());
				return deviceId.toString();
			}

		} catch (Exception e) {
			e.printStackTrace();
			deviceId.append("id").append(getOrCreateUuid(app));
		}
		Logger.logWithTag("getDeviceId : ", deviceId.toString());
		return deviceId.toString();
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network, and that counts as
		// not connected.
		return ni != null && ni.isConnected();
	}

	private static String getOrCreateUuid(EScaleApplication app) {
		// Reads the uuid preference; when it is empty, a new random UUID is generated and put into
		// the preferences editor.
		String uuid = app.prefs.getString("uuid", "");
		if (isEmptyString(uuid)) {
			uuid = UUID.randomUUID().toString();
			app.prefsEditor.putString("uuid", uuid);
		}
		return uuid;
	}

}
