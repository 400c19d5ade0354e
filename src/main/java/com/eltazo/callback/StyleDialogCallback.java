/*
 * Handles the outcome of StyleClickListener's add-mode prompt, reading that listener's activity,
 * mode and data source.
 */
package com.eltazo.callback;

import com.eltazo.R;
import com.eltazo.model.VegetablesBean;
import com.eltazo.myview.dialog.DialogMode;
import com.eltazo.myview.dialog.DownloadDialog;
import com.eltazo.myview.dialog.VegetableEditDialog;

final class StyleDialogCallback extends EmptyValueCallback {
	final StyleClickListener listener;

	StyleDialogCallback(StyleClickListener styleclicklistener) {
		super();
		listener = styleclicklistener;
	}

	@Override
	public final void onCancelled() {
		// A new bean, not the listener's vegetable, so this path edits a separate record.
		VegetablesBean vegetableDto = new VegetablesBean();
		VegetableEditDialog dialog = new VegetableEditDialog(listener.activity,
				listener, vegetableDto, listener.styleType, listener.dataSource);
		dialog.show();
		// Title and confirm text are changed only in add mode, and only after show() has created
		// the dialog's views.
		if (listener.styleType == DialogMode.type_add) {
			dialog.setTitleText(listener.activity.getString(R.string.label_add));
			dialog.setConfirmText(listener.activity.getString(R.string.label_add));
		}
	}

	@Override
	public final void onValueSet(Object value) {
		// The value must be a VegetablesBean, or this cast throws ClassCastException.
		final VegetablesBean vegetable = (VegetablesBean) value;
		final DownloadDialog dialog = new DownloadDialog(listener.activity,
				listener, vegetable);
		dialog.show();
		dialog.setTitleText(listener.activity
				.getString(R.string.label_add_from_newwork));
	}
}
