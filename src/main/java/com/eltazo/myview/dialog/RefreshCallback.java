/*
 * When the vegetable reload finishes, posts message 1 so DownloadHandler refreshes the list on its
 * thread.
 */
package com.eltazo.myview.dialog;

import com.eltazo.callback.CompletionCallback;

final class RefreshCallback implements CompletionCallback {
	final DownloadDialog dialog;

	RefreshCallback(DownloadDialog downloaddialog) {
		super();
		dialog = downloaddialog;
	}

	@Override
	public final void onComplete() {

		dialog.handler.sendEmptyMessage(1);
	}
}
