/*
 * When the category reload finishes, posts message 0 so DownloadHandler rebuilds the tabs on its
 * thread.
 */
package com.eltazo.myview.dialog;

import com.eltazo.callback.CompletionCallback;

final class CategoryDoneCallback implements CompletionCallback {
	final DownloadDialog dialog;

	CategoryDoneCallback(DownloadDialog downloaddialog) {
		super();
		dialog = downloaddialog;
	}

	@Override
	public final void onComplete() {

		dialog.handler.sendEmptyMessage(0);
	}
}
