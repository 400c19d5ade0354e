/*
 * Sale screen handler that keeps its activity but passes every message to the base Handler, which
 * does nothing with it.
 */
package com.eltazo;

import android.os.Handler;
import android.os.Message;

final class SaleMessageHandler extends Handler {
    final SaleActivity activity;
    SaleMessageHandler(SaleActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
