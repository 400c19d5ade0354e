/*
 * On every text change in the contact input, wraps the whole current text as a MemberBean's phone.
 * It reports that bean to the view's callback, so free typing counts as a selection.
 */
package com.eltazo.myview;

import com.eltazo.callback.SimpleTextWatcher;
import com.eltazo.model.MemberBean;

final class SearchTextWatcher extends SimpleTextWatcher {
	final ContactView contactView;

	SearchTextWatcher(ContactView contactview) {
		super();
		contactView = contactview;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		String filterValue = contactView.input.getText().toString();
		MemberBean memberDto = new MemberBean("001", filterValue);
		memberDto.setPhone(filterValue);
		contactView.callback.onRecordSelected(memberDto);

	}
}
