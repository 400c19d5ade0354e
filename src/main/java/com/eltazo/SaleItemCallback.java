package com.eltazo;

import com.eltazo.model.BaseBean;
import com.eltazo.model.DetailBean;
import com.eltazo.callback.ItemCallback;

final class SaleItemCallback implements ItemCallback {
    final SaleActivity activity;
    SaleItemCallback(SaleActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onItemSelected(BaseBean bean) {
        DetailBean detail = (DetailBean) bean;
        // Removes the selected detail from the shared cart, then sends message 4 to the sale screen's
        // handler.
        activity.app.cart.removeItem(detail);
        activity.handler.sendEmptyMessage(4);
    }
    @Override
    public final void onTextEntered(String text) {
    }
    @Override
    public final void onLabelEntered(String text) {
    }
}
