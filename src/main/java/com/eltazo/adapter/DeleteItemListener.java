/*
 * Delete button listener for one row of VegetableListAdapter. A click opens a confirmation
 * MessageDialog with this object as its callback; confirming calls onValueSet, which hands the
 * row's item to the adapter's callback through onItemSelected and logs the user, the item id and
 * name.
 */
package com.eltazo.adapter;

import android.view.View;

import com.eltazo.R;
import com.eltazo.callback.EmptyValueCallback;
import com.eltazo.model.VegetablesBean;
import com.eltazo.myview.dialog.MessageDialog;

final class DeleteItemListener extends EmptyValueCallback implements
		View.OnClickListener {

	final VegetableListAdapter adapter;

	public DeleteItemListener(VegetableListAdapter adapter,
			VegetablesBean item) {
		super();
		this.adapter = adapter;
		this.item = item;
	}

	VegetablesBean item;

	/**
	 * The dialog passes a null bean, so the value is ignored and the item captured at construction
	 * is used.
	 */
	@Override
	public final void onValueSet(Object value) {
		adapter.callback.onItemSelected(this.item);
		com.eltazo.util.Logger.logWithTag(this.adapter.activity.app.defaultUser
				.getName() + " 删除 id = " + this.item.getItemId() + " "
				+ this.item.getName(), "");
	}

	@Override
	public final void onClick(View view) {
		MessageDialog deleteDialog = new MessageDialog(adapter.activity, null, this);
		deleteDialog.show();
		deleteDialog.setTitleText(adapter.activity
				.getString(R.string.label_delete));
		deleteDialog.setConfirmText(adapter.activity
				.getString(R.string.label_confirm));
		deleteDialog.setCancelText(adapter.activity
				.getString(R.string.label_cancel));
		deleteDialog.setMessage(String.format(
				adapter.activity.getString(R.string.ask_delete_message),
				this.item.getName()));
	}

}
