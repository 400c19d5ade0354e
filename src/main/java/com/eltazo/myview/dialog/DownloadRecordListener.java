/*
 * Remembers the latest non-null record from the category tabs and runs the dialog's vegetable
 * query for it.
 */
package com.eltazo.myview.dialog;

import com.eltazo.callback.RecordListener;
import com.eltazo.model.BaseBean;

final class DownloadRecordListener implements RecordListener {
	final DownloadDialog dialog;

	public BaseBean selectedRecord;

	DownloadRecordListener(DownloadDialog downloaddialog) {
		super();
		dialog = downloaddialog;
	}

	@Override
	public final void onRecordChanged(BaseBean record) {

		// A null record re-runs the query for the previous record.
		if (record != null) {
			selectedRecord = record;
		}

		dialog.queryVegetables(selectedRecord);

	}

}
