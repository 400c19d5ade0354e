/*
 * Stand-in for the Baidu map SDK's BMapManager: the map engine. The stand-in map draws no tiles
 * and fetches nothing, so there is no engine to start or stop.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	public BMapManager(Context context) {
	}

	public void init(String key, Object listener) {
	}

	public void destroy() {
	}
}
