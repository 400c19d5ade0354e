/*
 * Handles a contact picked in the list dialog by writing its phone into the input and forwarding
 * the record.
 */
package com.eltazo.myview;

import com.eltazo.callback.RecordCallback;
import com.eltazo.model.BaseBean;
import com.eltazo.model.MemberBean;

final class ContactSelectCallback implements RecordCallback {
	final ContactView contactView;

	ContactSelectCallback(ContactView contactView) {
		this.contactView = contactView;
	}

	@Override
	public final void onRecordSelected(BaseBean item) {
		MemberBean dto = (MemberBean) item;
		// setText fires SearchTextWatcher, so the callback first receives a bean built from the
		// phone text, then this full record.
		contactView.input.setText(dto.getPhone());
		contactView.callback.onRecordSelected(dto);

	}
}
