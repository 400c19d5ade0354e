package com.eltazo;

import com.eltazo.callback.ItemCallback;
import com.eltazo.model.BaseBean;

/**
 * Only entered text is used; it is copied into the record screen's total amount view. Selections and
 * labels are ignored.
 */
final class SaleRecordCallback implements ItemCallback {
    final SaleRecordActivity activity;
    SaleRecordCallback(SaleRecordActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onItemSelected(BaseBean bean) {
    }
    @Override
    public final void onTextEntered(String text) {
        activity.totalMoneyView.setText(text);
    }
    @Override
    public final void onLabelEntered(String text) {
    }
}
