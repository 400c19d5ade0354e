/*
 * Ignores the passed value and shows the end dialog's chosen date and time, in dateTimeFormat, on
 * the activity's end-time button.
 */
package com.eltazo;

import com.eltazo.callback.EmptyValueCallback;
import com.eltazo.util.DateFormats;

final class SaleCountUpdater extends EmptyValueCallback {
    SaleCountUpdater(SaleRecordActivity activity) {
	this.activity = activity;
    }

    final SaleRecordActivity activity;

    @Override
    public final void onValueSet(Object value) {
	activity.endTimeButton.setText(activity.endDialog.getDateTime()
		.formatTime(DateFormats.dateTimeFormat));
    }
}
