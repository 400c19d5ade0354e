/*
 * Stand-in for the Baidu location SDK's LocationClient. The device's position is the system
 * property "baidu.location" = "latitude,longitude,province,city,street,streetNumber" (for
 * example "39.9151,116.4039,北京市,北京市,东长安街,1号"). Each requestLocation() between start()
 * and stop() reads it and hands the fix to the registered listeners on the main thread; without
 * the property (no fix) nothing is handed on. Nothing is sent anywhere.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	public static final String FIX_PROPERTY = "baidu.location";
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final List<BDNotifyListener> notifyListeners = new ArrayList<BDNotifyListener>();
	private LocationClientOption option;
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void registerNotify(BDNotifyListener listener) {
		notifyListeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public void requestLocation() {
		String fix = System.getProperty(FIX_PROPERTY);
		if (!started || fix == null) {
			return;
		}
		final BDLocation location = new BDLocation(fix);
		mainHandler.post(new Runnable() {
			public void run() {
				for (BDLocationListener listener : listeners) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}
}
