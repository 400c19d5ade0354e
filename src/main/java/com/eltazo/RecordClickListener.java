package com.eltazo;

import android.view.View;

import com.eltazo.myview.dialog.DateTimeDialog;
import com.eltazo.myview.dialog.MessageDialog;
import com.eltazo.util.UiUtils;

final class RecordClickListener implements View.OnClickListener {
    final SaleRecordActivity activity;
    RecordClickListener(SaleRecordActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
        case R.id.btnStartTime:
            // Each date dialog is created on first use and then reused, so later taps show the
            // same instance with the same listener.
            if (activity.startDialog == null) {
               activity.startDialog =  new DateTimeDialog(activity.activity, activity.startTimeCallback);
            }
            activity.startDialog.show();
            break;
        case R.id.btnEndTime:
            if (activity.endDialog == null) {
                activity.endDialog = new DateTimeDialog(activity.activity, activity.endTimeCallback);
            }
            activity.endDialog.show();
            break;
        case R.id.btnSearch:
            // Reloads the records with the current search settings, then hides the keyboard that
            // searchEdit opened.
            SaleRecordActivity.search(activity);
            UiUtils.hideSoftInputForView(activity.activity, activity.searchEdit);
            break;
        case R.id.btnDelete:
            // A new confirm dialog is made on each tap, and deleteAllCallback handles the choice. Its
            // texts are set after show(), as with the other dialogs.
            activity.messageDialog = new MessageDialog(
                    activity.activity, null, activity.deleteAllCallback);
            activity.messageDialog.show();
            activity.messageDialog.setTitleText(activity.app.getString(R.string.label_delete));
            activity.messageDialog.setConfirmText(activity.app.getString(R.string.label_confirm));
            activity.messageDialog.setCancelText(activity.app.getString(R.string.label_cancel));
            activity.messageDialog.setMessage(activity.app.getString(R.string.ask_delete));
            break;
        }
    }
}
