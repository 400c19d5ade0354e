/*
 * When run, sends empty message 4 to the sale screen's handler, just as the drawer listener does.
 */
package com.eltazo;

import com.eltazo.callback.ActionCallback;

final class SaleRefreshTrigger implements ActionCallback {
    final SaleActivity activity;

    SaleRefreshTrigger(SaleActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(4);
	}

}
