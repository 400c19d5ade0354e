/*
 * Stand-in for the ad SDK's SyncManager: would upload the committed install logs. The stand-in
 * sends nothing; they stay in InstallLog.committed.
 */
package com.drarivik.duba.abj.core;

import android.content.Context;

public class SyncManager {
	private static final SyncManager instance = new SyncManager();

	public static SyncManager getInstance() {
		return instance;
	}

	public void sync(Context context) {
	}
}
