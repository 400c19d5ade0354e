/*
 * Confirmation callback for clearing all sale records: when fired it ignores the passed value,
 * logs the current user's name with a fixed message, then has the record adapter commit.
 */
package com.eltazo;

import com.eltazo.callback.EmptyValueCallback;

final class DeleteAllCallback extends EmptyValueCallback {
    DeleteAllCallback(SaleRecordActivity activity) {
	this.activity = activity;
    }

    final SaleRecordActivity activity;

    @Override
    public final void onValueSet(Object value) {
	com.eltazo.util.Logger.logWithTag(activity.app.defaultUser
		.getName() + " 删除了所有销售记录 ", "");
	activity.recordAdapter.commit();
    }
}
