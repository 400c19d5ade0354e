/*
 * Confirm callback of the count dialog: adds the chosen VegetablesBean to the application's cart
 * with the dialog's count and shows the typed count text as a toast.
 */
package com.eltazo.adapter;

import com.eltazo.callback.EmptyValueCallback;
import com.eltazo.model.VegetablesBean;
import com.eltazo.util.UiUtils;

final class ItemSelectedCallback extends EmptyValueCallback {

	final ItemClickListener owner;

	ItemSelectedCallback(ItemClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onValueSet(Object value) {
		VegetablesBean bean = (VegetablesBean) value;
		// The count is read through the owner, so numberDialog must be the dialog that fired this
		// callback.
		owner.adapter.activity.app.cart.addItem(bean, this.owner.numberDialog.getCount());
		UiUtils.showToast(this.owner.adapter.activity, this.owner.numberDialog.getCountEdit().getText().toString());
	}
}
