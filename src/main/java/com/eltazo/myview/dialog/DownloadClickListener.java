/*
 * Single click handler for the download dialog's confirm, cancel and search buttons, dispatched on
 * view id.
 */
package com.eltazo.myview.dialog;

import android.app.Activity;
import android.view.View;

import com.eltazo.R;
import com.eltazo.constants.VegetableDao;
import com.eltazo.util.UiUtils;

final class DownloadClickListener implements View.OnClickListener {
	final DownloadDialog dialog;

	DownloadClickListener(DownloadDialog downloaddialog) {
		super();
		dialog = downloaddialog;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnConfirm:
			// The selection is saved before the dialog is dismissed.
			dialog.vegetableAdapter.saveSelection();

			dialog.dismiss();
			break;

		case R.id.btnCancel:
			// Cancel toggles all selections. The button text then names the next action:
			// label_selectedall after deselecting and label_cancelall after selecting.
			if (dialog.vegetableAdapter.isAllSelected()) {
				dialog.vegetableAdapter.deselectAll();
				dialog.cancelButton.setText(dialog.activity
						.getString(R.string.label_selectedall));
			} else {
				dialog.vegetableAdapter.selectAll();
				dialog.cancelButton.setText(dialog.activity
						.getString(R.string.label_cancelall));
			}
			break;
		case R.id.btnAdd:
			// Example: typing o'k produces the pinyin column filter like '%o''k%'.
			String filterValue = dialog.searchEdit.getText().toString().trim();
			// escape quotes so the input stays inside the SQL literal
			String whereClause = VegetableDao.pinyinColumn + " like '%"
					+ filterValue.replace("'", "''") + "%'";
			dialog.vegetableAdapter.search(whereClause);
			// The context is cast to Activity; DownloadDialog's constructor only accepts a
			// BaseActivity.
			UiUtils.hideSoftInputForView((Activity) dialog.context,
					dialog.searchEdit);
			break;
		default:
			break;
		}
	}
}
