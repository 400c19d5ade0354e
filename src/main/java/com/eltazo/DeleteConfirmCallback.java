package com.eltazo;

import com.eltazo.callback.EmptyValueCallback;
import com.eltazo.model.DetailBean;
import com.eltazo.myview.dialog.MessageDialog;

/**
 * Asks before deleting one sale record. The value must be a DetailBean.
 */
final class DeleteConfirmCallback extends EmptyValueCallback {

    final SaleRecordActivity activity;

    DeleteConfirmCallback(SaleRecordActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onValueSet(Object value) {
	DetailBean bean = (DetailBean) value;
	// The dialog is built once and reused, so the bean and listener passed here only reach it on
	// the first call.
	if (activity.deleteDialog == null) {
	    activity.deleteDialog = new MessageDialog(activity.hostActivity, bean,
		    activity.confirmListener);
	}
	// Texts are set after show() on every call, including the item name in the message.
	activity.deleteDialog.show();
	activity.deleteDialog.setTitleText(activity.app
		.getString(R.string.label_delete));
	activity.deleteDialog.setConfirmText(activity.app
		.getString(R.string.label_confirm));
	activity.deleteDialog.setCancelText(activity.app
		.getString(R.string.label_cancel));
	activity.deleteDialog.setMessage(String.format(
		activity.app.getString(R.string.ask_delete_message),
		bean.getVegetable().getName()));
    }
}
