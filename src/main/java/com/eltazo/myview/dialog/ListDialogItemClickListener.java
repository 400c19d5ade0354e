/*
 * When a row is tapped, passes that row's contact from the dialog's adapter to its record
 * callback, then dismisses the dialog; the callback runs first.
 */
package com.eltazo.myview.dialog;

import android.view.View;
import android.widget.AdapterView;

final class ListDialogItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final ListDialog owner;

	ListDialogItemClickListener(ListDialog dialog) {
		super();
		owner = dialog;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View v, int position, long id) {
		owner.recordCallback.onRecordSelected(owner.adapter.contactAt(position));
		owner.dismiss();
	}

}
