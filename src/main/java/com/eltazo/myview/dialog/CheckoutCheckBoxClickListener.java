/*
 * Reacts to the checkout dialog's send-SMS check box. Checking the box opens a confirmation
 * MessageDialog, whose result callback stores the choice. Unchecking it writes false to the
 * isNeedSendMsg preference at once.
 */
package com.eltazo.myview.dialog;

import android.view.View;

import com.eltazo.R;

final class CheckoutCheckBoxClickListener implements View.OnClickListener
{
	final CheckoutDialog dialog;

	CheckoutCheckBoxClickListener(CheckoutDialog checkoutDialog)
	{
		this.dialog = checkoutDialog;
	}

	@Override
	public final void onClick(View paramView)
	{
		SendSmsResultCallback sendSmsResultCallback = new SendSmsResultCallback(
				this, paramView);
		// isChecked already reflects the click, so this branch runs when the box has just been
		// ticked.
		if (this.dialog.sendMessageBox.isChecked())
		{
			MessageDialog localMessageDialog = new MessageDialog(
					this.dialog.context, null, sendSmsResultCallback);
			localMessageDialog.show();
			localMessageDialog.setTitleText(this.dialog.app
					.getString(R.string.label_sendsms));
			localMessageDialog.setMessage(this.dialog.app
					.getString(R.string.label_ask_sendsms));
		} else
		{
			this.dialog.app.prefsEditor.putBoolean("isNeedSendMsg",
					false);
			this.dialog.app.prefsEditor.commit();
		}
	}
}
