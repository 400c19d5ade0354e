/*
 * Stand-in for the Baidu location SDK's BDNotifyListener: a listener a LocationClient keeps for
 * position reminders. The stand-in sets no reminder, so onNotify is never called.
 */
package com.baidu.location;

public abstract class BDNotifyListener {
	public abstract void onNotify(BDLocation location, float distance);
}
