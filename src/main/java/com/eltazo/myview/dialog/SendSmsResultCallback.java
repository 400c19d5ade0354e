package com.eltazo.myview.dialog;

import android.view.View;

import com.eltazo.callback.EmptyValueCallback;

/**
 * Answer to the send-SMS question. Keeps the preference and the checkbox in step.
 */
final class SendSmsResultCallback extends EmptyValueCallback
{
	private final View view;
	final CheckoutCheckBoxClickListener dialog;

	SendSmsResultCallback(
			CheckoutCheckBoxClickListener customsDialog,
			View view)
	{
		this.dialog = customsDialog;
		this.view = view;
	}

	@Override
	public final void onCancelled()
	{
		// Acts only when the click came from the send-message checkbox.
		if (this.view.equals(this.dialog.dialog.sendMessageBox))
		{
			this.dialog.dialog.app.prefsEditor.putBoolean(
					"isNeedSendMsg", false);
			this.dialog.dialog.app.prefsEditor.commit();
			// On cancel, the box is unchecked so it matches the stored false.
			this.dialog.dialog.sendMessageBox.setChecked(false);
		}
	}

	@Override
	public final void onValueSet(Object obj)
	{
		if (view.equals(this.dialog.dialog.sendMessageBox))
		{
			// On confirm, true is stored; the box is already checked.
			this.dialog.dialog.app.prefsEditor.putBoolean(
					"isNeedSendMsg", true);
			this.dialog.dialog.app.prefsEditor.commit();
		}
	}
}
