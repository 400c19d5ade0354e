/*
 * Checkout confirmation dialog. It shows the cart's order summary and lets the user pick a member
 * through a ContactView; the chosen member becomes the dialog data. It also offers a send-SMS box
 * whose state is kept in the isNeedSendMsg preference across checkouts.
 */
package com.eltazo.myview.dialog;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eltazo.BaseActivity;
import com.eltazo.R;
import com.eltazo.callback.ValueCallback;
import com.eltazo.myview.ContactView;

public final class CheckoutDialog extends BaseDialog
{
	private TextView moneyView;
	private ContactView memberView;
	CheckBox sendMessageBox;

	public CheckoutDialog(BaseActivity baseActivity, ValueCallback valueCallback)
	{
		super(baseActivity, valueCallback, null, R.layout.dialog_checkout_layout);
	}

	/**
	 * Valid only after onCreate; before that sendMessageBox is null and this call throws
	 * NullPointerException.
	 */
	public final boolean isSendMessageChecked()
	{
		return this.sendMessageBox.isChecked();
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setTitleText(this.context
				.getString(R.string.label_checkout));
		this.sendMessageBox = ((CheckBox) this
				.findViewById(R.id.chkSendMessage));
		// The box starts from the saved preference and is unchecked when the preference was never
		// written.
		this.sendMessageBox.setChecked(this.app.prefs.getBoolean("isNeedSendMsg", false));
		this.moneyView = ((TextView) this
				.findViewById(R.id.txtMoney));
		this.memberView = ((ContactView) this
				.findViewById(R.id.etMember));
		// The amount text is the order summary of app.cart.
		this.moneyView.setText(this.app.cart.getOrderSummary());
		// A selected member replaces data; with no selection, data stays null, as it was passed to
		// super.
		this.memberView.setCallback(new CheckoutMemberSelectListener(this));
		this.sendMessageBox.setOnClickListener(new CheckoutCheckBoxClickListener(this));
	}
}
