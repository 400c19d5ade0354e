package com.eltazo;

import android.widget.TextView;

import com.eltazo.callback.EmptyValueCallback;
import com.eltazo.util.DateFormats;

/**
 * Shows the latest total entry's shopping time. The passed value is ignored and the source is read
 * instead.
 */
final class SaleTotalUpdater extends EmptyValueCallback {
    SaleTotalUpdater(SaleRecordActivity activity) {
	this.activity = activity;
    }

    final SaleRecordActivity activity;

    @Override
    public final void onValueSet(Object value) {
	TextView tvFilterValue = activity.totalText;
	tvFilterValue.setText(activity.totalSource.getLatest()
		.formatShoppingTime(DateFormats.dateTimeFormat));
    }
}
