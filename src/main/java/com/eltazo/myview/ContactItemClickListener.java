/*
 * When a suggestion in the contact view's dropdown is clicked, looks up that contact by position
 * in the suggestion adapter. It then passes the contact to the view's callback.
 */
package com.eltazo.myview;

import android.view.View;
import android.widget.AdapterView;

import com.eltazo.model.BaseBean;

final class ContactItemClickListener implements AdapterView.OnItemClickListener {
	final ContactView contactView;

	ContactItemClickListener(ContactView contactView) {
		this.contactView = contactView;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		BaseBean memberBean = contactView.adapter.contactAt(position);
		contactView.callback.onRecordSelected(memberBean);
	}
}
