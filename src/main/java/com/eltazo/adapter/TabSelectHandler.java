/*
 * Bound to the looper of the thread that creates it, it forwards each posted BaseBean to the
 * controller's callback.onRecordChanged.
 */
package com.eltazo.adapter;

import android.os.Handler;
import android.os.Message;

import com.eltazo.model.BaseBean;

final class TabSelectHandler extends Handler {

	final TabBarController owner;

	TabSelectHandler(TabBarController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		BaseBean item = (BaseBean) message.obj;
		this.owner.callback.onRecordChanged(item);
	}
}
