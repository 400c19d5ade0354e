/*
 * Each time the sale drawer opens, sends empty message 4 to the sale screen's handler.
 */
package com.eltazo;

import android.widget.SlidingDrawer;

final class SaleDrawerListener implements SlidingDrawer.OnDrawerOpenListener {
    final SaleActivity activity;
    SaleDrawerListener(SaleActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDrawerOpened() {
        activity.handler.sendEmptyMessage(4);
    }
 }
