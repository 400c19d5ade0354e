/*
 * Applies the results of DownloadDialog's two reloads on the thread whose Looper it was built
 * with. The no-argument Handler constructor binds the current thread's Looper. Message 0 rebuilds
 * the category tabs, and message 1 refreshes the vegetable list.
 */
package com.eltazo.myview.dialog;

import android.os.Handler;
import android.os.Message;

import com.eltazo.BaseActivity;
import com.eltazo.EScaleApplication;
import com.eltazo.adapter.TabBarController;
import com.eltazo.factory.SelectionItems;
import com.eltazo.util.AppConstants;

import java.util.List;

final class DownloadHandler extends Handler {
	final DownloadDialog dialog;

	DownloadHandler(DownloadDialog downloaddialog) {
		super();
		dialog = downloaddialog;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: {
			EScaleApplication app = dialog.app;
			List list = app.categoryRepo.queryItems(null, null,
					AppConstants.orderBySortDesc);
			// Index 0 makes the select-all entry the first tab.
			list.add(0, SelectionItems.createSelectAll(app));
			dialog.categoryTabs = new TabBarController(dialog.categoryLayout,
					(BaseActivity) dialog.context, list,
					dialog.recordListener);
			break;
		}
		case 1:
			dialog.vegetableAdapter.refresh();
			break;
		default:
			break;
		}
	}
}
