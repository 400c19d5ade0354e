package com.eltazo.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver that Tools.sendSmsMessage registers for the SENT_SMS_ACTION broadcast. It unregisters
 * itself on the first one.
 */
public class SendReceive extends BroadcastReceiver {

	public SendReceive() {
		super();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		context.unregisterReceiver(this);
		switch (getResultCode()) {
		}
	}
}
