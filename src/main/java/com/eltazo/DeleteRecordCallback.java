/*
 * Runs once a record deletion is confirmed. The DetailBean value is removed from the detail store,
 * then from the adapter's list, which is refreshed, and the deletion is logged with the user's
 * name and the record id.
 */
package com.eltazo;

import com.eltazo.callback.EmptyValueCallback;
import com.eltazo.model.DetailBean;

final class DeleteRecordCallback extends EmptyValueCallback {

    final SaleRecordActivity activity;

    DeleteRecordCallback(SaleRecordActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onValueSet(Object value) {
	DetailBean bean = (DetailBean) value;
	activity.app.detailRepo.removeFromStore(bean);
	activity.recordAdapter.deleteItem(bean);
	activity.recordAdapter.refresh();
	com.eltazo.util.Logger
		.logWithTag(
			activity.app.defaultUser.getName() + " 删除了  ",
			bean.getItemId() );
    }
}
