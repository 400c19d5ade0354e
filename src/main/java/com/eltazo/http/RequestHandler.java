/*
 * Runs on the thread that created the task and turns its messages into dialog actions. Message 0
 * shows the callback's progress dialog, and message 3 dismisses it if one was created. Other codes
 * are ignored.
 */
package com.eltazo.http;

import android.os.Handler;
import android.os.Message;

final class RequestHandler extends Handler {

		private final HttpRequestTask owner;

		RequestHandler(final HttpRequestTask httpRequestTask) {
			super();
			this.owner = httpRequestTask;
		}

		@Override
		public final void handleMessage(final Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				owner.callback.showProgress();
				break;
			case 3:
					if (owner.callback.progressDialog != null) {
						owner.callback.progressDialog.dismiss();
					}
				break;
			default:
				break;
			}
		}
	}
