/*
 * Cancel-button handler shared by dialogs: it tells the dialog's callback, if one is set, that
 * input was cancelled, then dismisses the dialog.
 */
package com.eltazo.myview.dialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener
{
	final BaseDialog dialog;

	CancelClickListener(BaseDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v)
	{
		if (this.dialog.callback != null)
		{
			this.dialog.callback.onCancelled();
		}
		this.dialog.dismiss();
	}
}
