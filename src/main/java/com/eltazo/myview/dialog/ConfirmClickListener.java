/*
 * Confirm-button handler: it passes the dialog's current data to its callback, if one is set, then
 * always dismisses the dialog.
 */
package com.eltazo.myview.dialog;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener
{
	final BaseDialog dialog;

	ConfirmClickListener(BaseDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v)
	{
		if (this.dialog.callback != null)
			this.dialog.callback.onValueSet(this.dialog.data);
		this.dialog.dismiss();
	}
}
