/*
 * Called through the location client's notify mechanism. It ignores the location and distance and
 * only writes a fixed log line.
 */
package com.eltazo.map;

import com.baidu.location.BDLocation;
import com.baidu.location.BDNotifyListener;
import com.eltazo.util.Logger;

public final class NetworkErrorListener extends BDNotifyListener {

	@Override
	public final void onNotify(final BDLocation location, final float distance) {
		Logger.logWithTag("net work error", " network");
	}
}
