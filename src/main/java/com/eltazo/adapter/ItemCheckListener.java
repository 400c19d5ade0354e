/*
 * Copies a price row's checkbox state into its VegetablesBean order field (1 checked, 0 not) and
 * saves that bean through the vegetable repository at once.
 */
package com.eltazo.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.eltazo.R;
import com.eltazo.model.VegetablesBean;

final class ItemCheckListener implements View.OnClickListener {
	final PriceDownloadAdapter owner;
	private VegetablesBean item;
	
	public ItemCheckListener(PriceDownloadAdapter owner, VegetablesBean item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick(final View v) {
		switch (v.getId()) {
		case R.id.txtkc:
			boolean checked = ((CheckBox) v).isChecked();
			int order = checked ? 1 : 0;
			item.setOrder(order);
			owner.activity.app.vegetableRepo.updateItem(item);
			break;
		// Clicks from any other view id are ignored.
		default:
			break;
		}
	}
}
