/*
 * Shows a date picker and a 12-hour time picker and gathers their values into one TimeBean,
 * result, which TimeChangedListener also updates whenever the time changes. getDateTime reads the
 * pickers that onCreate looks up, so it works only after the dialog has been created. Each call
 * refills and returns the same bean object.
 */
package com.eltazo.myview.dialog;

import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.eltazo.BaseActivity;
import com.eltazo.R;
import com.eltazo.callback.ValueCallback;
import com.eltazo.model.TimeBean;

public final class DateTimeDialog extends BaseDialog {

    private DatePicker datePicker;
    private TimePicker timePicker;
    TimeBean result = new TimeBean();
    public DateTimeDialog(BaseActivity ctx, ValueCallback cb) {
        super(ctx, cb, null, R.layout.dialog_time_layout);
    }

    public final TimeBean getDateTime() {
        result.setYear(datePicker.getYear());
        // DatePicker months are zero-based, so January is stored as 0.
        result.setMonth(datePicker.getMonth());
        result.setDay(datePicker.getDayOfMonth());
        result.setHour(timePicker.getCurrentHour());
        result.setMinute(timePicker.getCurrentMinute());
        return result;
    }

    @Override
    protected final void onCreate(Bundle savedState) {
              super.onCreate(savedState);
              this.setTitleText(context.getString(R.string.alert_selecte_time));
              this.datePicker = ((DatePicker)this.findViewById(R.id.dpDate));
              this.timePicker = ((TimePicker)this.findViewById(R.id.tpTime));
              // Only the display is 12-hour; getCurrentHour still reports hours 0 to 23.
              this.timePicker.setIs24HourView(Boolean.valueOf(false));
              this.timePicker.setOnTimeChangedListener(this.timeChangedListener);
    
    }
    
    private TimePicker.OnTimeChangedListener timeChangedListener = new TimeChangedListener(this);
}
