/*
 * Stand-in for the ad SDK's AdWallManager: the one instance holding the wall's data (its product
 * id, secret and test mode; null until init), the pending task, the install records by package
 * name and the source id.
 */
package com.drarivik.duba.adwall;

import android.content.Context;
import android.os.Bundle;

import com.drarivik.duba.abj.data.InstallRecord;

import java.util.HashMap;
import java.util.Map;

public class AdWallManager {
	private static final AdWallManager instance = new AdWallManager();
	public PendingTask pendingTask;
	public final Map<String, InstallRecord> installRecords = new HashMap<String, InstallRecord>();
	public String sourceId;
	private Bundle wallData;

	public static AdWallManager getInstance() {
		return instance;
	}

	public void init(Context context, String appProdId, String appSecret, boolean testMode) {
		wallData = new Bundle();
		wallData.putString("appProdId", appProdId);
		wallData.putString("appSecret", appSecret);
		wallData.putBoolean("appTestMode", testMode);
	}

	public Bundle getWallData() {
		return wallData;
	}
}
