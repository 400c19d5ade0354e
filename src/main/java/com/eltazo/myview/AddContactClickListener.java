/*
 * Opens a ListDialog of contacts when the contact view's add button is clicked. The pick goes to
 * the view's selectCallback, which fills the input.
 */
package com.eltazo.myview;

import android.view.View;

import com.eltazo.R;
import com.eltazo.myview.dialog.ListDialog;

final class AddContactClickListener implements View.OnClickListener {
	final ContactView contactView;

	AddContactClickListener(ContactView contactView) {
		this.contactView = contactView;
	}

	@Override
	public final void onClick(View v) {
		final ListDialog listDialog = new ListDialog(contactView.context,
				contactView.selectCallback);
		listDialog.show();
		listDialog.setTitleText(contactView.context
				.getString(R.string.alert_selecte_contact));
	}
}
