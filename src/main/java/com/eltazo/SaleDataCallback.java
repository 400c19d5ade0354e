/*
 * Checks out the shared cart for the member chosen in the checkout dialog, passing whether that
 * dialog's send-message box is ticked.
 */
package com.eltazo;

import com.eltazo.model.MemberBean;
import com.eltazo.callback.EmptyValueCallback;

final class SaleDataCallback extends EmptyValueCallback {
    final SaleActivity activity;
     SaleDataCallback(SaleActivity activity) {
         this.activity = activity;
     }
     @Override
     public final void onValueSet(Object value) {
         // The value must be a MemberBean.
         MemberBean member = (MemberBean) value;
         activity.app.cart.checkout(member, activity.checkoutDialog.isSendMessageChecked());
    }
 }
