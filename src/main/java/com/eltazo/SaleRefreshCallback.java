package com.eltazo;

import com.eltazo.callback.ItemCallback;
import com.eltazo.model.BaseBean;

final class SaleRefreshCallback implements ItemCallback {
     final SaleActivity activity;
     SaleRefreshCallback(SaleActivity activity) {
         this.activity = activity;
     }
     @Override
     public final void onItemSelected(BaseBean bean) {
     }
     @Override
     public final void onTextEntered(String text) {
    }
     @Override
     public final void onLabelEntered(String label) {
        // For label "common" or the default category's id, the no-data view stays hidden; for any
        // other label it shows only when the adapter is empty. defaultCategory is read only when
        // the label is not "common".
        activity.helper.setNoDataVisible(
                (label.equals("common")
                || label.equals(activity.app.defaultCategory.getItemId()))
                ? false
                        : activity.gridAdapter.getCount()<=0);
    }
 }
