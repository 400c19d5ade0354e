/*
 * Copies each hour and minute the picker reports into the owning DateTimeDialog's result bean and
 * leaves its date fields untouched.
 */
package com.eltazo.myview.dialog;

import android.widget.TimePicker;

final class TimeChangedListener implements TimePicker.OnTimeChangedListener {

	final DateTimeDialog owner;

	TimeChangedListener(DateTimeDialog dialog) {
		super();
		owner = dialog;
	}

	@Override
	public final void onTimeChanged(TimePicker v, int hour, int min) {
		owner.result.setHour(hour);
		owner.result.setMinute(min);

	}

}
