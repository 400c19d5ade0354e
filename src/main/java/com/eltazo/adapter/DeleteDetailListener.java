/*
 * Handles a tap on a shopping-detail row's delete control. It asks for confirmation in a
 * MessageDialog that uses this listener as its callback. When the dialog reports a value, it hands
 * the row's DetailBean to the owning adapter's callback and logs the action.
 */
package com.eltazo.adapter;

import android.view.View;

import com.eltazo.R;
import com.eltazo.model.DetailBean;
import com.eltazo.callback.EmptyValueCallback;
import com.eltazo.myview.dialog.MessageDialog;
import com.eltazo.util.Logger;

final class DeleteDetailListener extends EmptyValueCallback implements View.OnClickListener {
	final ShoppingDetailAdapter owner;
	DetailBean item;

	public DeleteDetailListener(ShoppingDetailAdapter owner, DetailBean item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick(final View v) {
		// 提示是否确定删除
		MessageDialog dialog = new MessageDialog(owner.activity, null, this);
		dialog.show();

		dialog.setTitleText(owner.activity.getString(R.string.label_delete));
		dialog.setConfirmText(owner.activity.getString(R.string.label_confirm));
		dialog.setCancelText(owner.activity.getString(R.string.label_cancel));
		// The question fills the ask_delete_message format with the name of the item's vegetable.
		dialog.setMessage(String.format(owner.activity.getString(R.string.ask_delete_message), item.getVegetable().getName()));
	}

	@Override
	public void onValueSet(final Object objValue) {
		// The value passed in is ignored. Removal is left to what owner.callback does in
		// onItemSelected, and the log records the default user's name with the item's id and name.
		owner.callback.onItemSelected(item);
		
		Logger.logWithTag(owner.activity.app.defaultUser.getName() + " 删除 id = " + item.getItemId() + " " + item.getName(), "");
	}
}
