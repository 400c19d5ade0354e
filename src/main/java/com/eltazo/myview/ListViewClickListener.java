/*
 * Opens the row's EditDialog, creating it on the first click and reusing it afterwards. It then
 * refreshes the title, input and label from the row's current title and value.
 */
package com.eltazo.myview;

import android.view.View;

import com.eltazo.R;
import com.eltazo.myview.dialog.EditDialog;

final class ListViewClickListener implements android.view.View.OnClickListener {
	final CustomListView listView;

	ListViewClickListener(CustomListView customlistview) {
		super();
		listView = customlistview;
	}

	@Override
	public final void onClick(View v) {

		if (listView.editDialog == null) {
			listView.editDialog = new EditDialog(listView.context, listView.callback,
					listView.valueHolder);
		}
		// The setters follow show(), because the dialog's views are looked up in onCreate, which
		// the first show runs.
		listView.editDialog.show();
		listView.editDialog.setTitleText(listView.context.getString(R.string.alert_input)
				+ listView.title);
		listView.editDialog.setInputText(listView.valueHolder.getExtra());
		listView.editDialog.setLabelText(listView.title);

	}
}
