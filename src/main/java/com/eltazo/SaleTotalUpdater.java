package com.eltazo;

import com.eltazo.callback.EmptyValueCallback;
import com.eltazo.util.DateFormats;

/**
 * Shows the start dialog's chosen time on the start button. The passed value is ignored and the
 * dialog is read instead.
 */
final class SaleTotalUpdater extends EmptyValueCallback {
    SaleTotalUpdater(SaleRecordActivity activity) {
	this.activity = activity;
    }

    final SaleRecordActivity activity;

    @Override
    public final void onValueSet(Object value) {
	activity.startTimeButton.setText(activity.startDialog.getDateTime()
		.formatTime(DateFormats.dateTimeFormat));
    }
}
