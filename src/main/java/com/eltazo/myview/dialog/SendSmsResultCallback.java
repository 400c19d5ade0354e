/*
 * Result callback for the send-SMS confirmation. Confirming stores true in isNeedSendMsg.
 * Cancelling stores false and unticks the check box, which keeps the box and the preference in
 * step. Both act only when the clicked view is the dialog's send-message box.
 */
package com.eltazo.myview.dialog;

import android.view.View;

import com.eltazo.callback.EmptyValueCallback;

final class SendSmsResultCallback extends EmptyValueCallback
{
	private final View view;
	final CheckoutCheckBoxClickListener clickListener;

	SendSmsResultCallback(
			CheckoutCheckBoxClickListener clickListener,
			View view)
	{
		this.clickListener = clickListener;
		this.view = view;
	}

	@Override
	public final void onCancelled()
	{
		if (this.view.equals(this.clickListener.dialog.sendMessageBox))
		{
			this.clickListener.dialog.app.prefsEditor.putBoolean(
					"isNeedSendMsg", false);
			this.clickListener.dialog.app.prefsEditor.commit();
			this.clickListener.dialog.sendMessageBox.setChecked(false);
		}
	}

	@Override
	public final void onValueSet(Object obj)
	{
		if (view.equals(this.clickListener.dialog.sendMessageBox))
		{
			this.clickListener.dialog.app.prefsEditor.putBoolean(
					"isNeedSendMsg", true);
			this.clickListener.dialog.app.prefsEditor.commit();
		}
	}
}
