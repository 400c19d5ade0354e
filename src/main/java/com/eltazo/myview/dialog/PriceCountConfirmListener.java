/*
 * Handles both buttons of PriceCountDialog. Confirm parses the price or the count field, chosen by
 * the dialog's mode, into its item and logs the change. It then saves the item through the
 * repository and refreshes the list, or shows a toast if the save fails. Any other button only
 * hides the keyboard and dismisses the dialog.
 */
package com.eltazo.myview.dialog;

import android.view.View;

import com.eltazo.BaseActivity;
import com.eltazo.R;
import com.eltazo.util.Logger;
import com.eltazo.util.UiUtils;

final class PriceCountConfirmListener implements android.view.View.OnClickListener {

	final PriceCountDialog owner;

	PriceCountConfirmListener(PriceCountDialog dialog) {
		super();
		owner = dialog;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnConfirm:
			switch (owner.mode) {
			case R.id.tvPrice:
				// The trimmed text is parsed as a float; empty or non-numeric input throws and
				// lands in the catch.
				String priceText = owner.priceEdit.getText().toString().trim();
				try {
					owner.item.setRealPrice(Float.parseFloat(priceText));
				} catch (Exception e) {
					owner.priceEdit.setError(owner.context.getString(R.string.alert_vegetables_price));
					// Returning here keeps the dialog open and the keyboard up, so the user can
					// correct the value.
					return;
				}
				Logger.logWithTag(new StringBuilder().append(owner.app.defaultUser.getName()).append(" 修改价格 ").append(owner.item.getName())
						.append(" 为 ").append(owner.item.getRealPrice()).toString(), "");
				break;
			case R.id.tvCount:
				String countText = owner.countEdit.getText().toString().trim();
				try {
					owner.item.setCount(Float.parseFloat(countText));
				} catch (Exception e) {
					owner.countEdit.setError(owner.context.getString(R.string.alert_vegetables_count));
					return;
				}
				Logger.logWithTag(new StringBuilder().append(owner.app.defaultUser.getName()).append(" 修改库存 ").append(owner.item.getName())
						.append(" 为 ").append(owner.item.getCount()).toString(), "");
				break;
			}
			// A mode that matches neither field skips parsing but still saves the item unchanged.
			if (owner.app.vegetableRepo.updateItem(owner.item)){
			owner.listAdapter.refresh();
			}else {
				UiUtils.showToast(owner.context, owner.context.getString(R.string.toast_save_fail));
			}
			break;
		}
		UiUtils.hideSoftInput((BaseActivity) owner.context);
		owner.dismiss();
	}
}
