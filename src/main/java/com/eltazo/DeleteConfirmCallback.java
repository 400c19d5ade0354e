/*
 * Opens a delete confirmation for one sale record. The value is cast to a DetailBean, and a fresh
 * MessageDialog carrying that bean and the activity's deleteRecordCallback is built, stored on the
 * activity and filled with localized texts.
 */
package com.eltazo;

import com.eltazo.callback.EmptyValueCallback;
import com.eltazo.model.DetailBean;
import com.eltazo.myview.dialog.MessageDialog;

final class DeleteConfirmCallback extends EmptyValueCallback {

    final SaleRecordActivity activity;

    DeleteConfirmCallback(SaleRecordActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onValueSet(Object value) {
	DetailBean bean = (DetailBean) value;
	// A new dialog is built for each record, so the confirm passes this bean on.
	activity.confirmDialog = new MessageDialog(activity.activity, bean,
		activity.deleteRecordCallback);
	activity.confirmDialog.show();
	activity.confirmDialog.setTitleText(activity.app
		.getString(R.string.label_delete));
	activity.confirmDialog.setConfirmText(activity.app
		.getString(R.string.label_confirm));
	activity.confirmDialog.setCancelText(activity.app
		.getString(R.string.label_cancel));
	// The message template is filled with the record's vegetable name, so the bean must have a
	// vegetable with a name set.
	activity.confirmDialog.setMessage(String.format(
		activity.app.getString(R.string.ask_delete_message),
		bean.getVegetable().getName()));
    }
}
