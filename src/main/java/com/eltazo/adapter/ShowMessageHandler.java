/*
 * Passes each message's obj, as a string, to the screen's updateNotification on this handler's
 * thread.
 */
package com.eltazo.adapter;

import android.os.Handler;
import android.os.Message;

final class ShowMessageHandler extends Handler {
	final ActivityHelper screen;
	ShowMessageHandler(ActivityHelper screen) {
		this.screen = screen;
	}
	@Override
	public void handleMessage(Message msg) {
		screen.updateNotification(msg.obj.toString());
	}
}
