/*
 * Handles the buttons of the vegetable edit dialog. Confirm checks the input fields, copies them
 * into the shared vegetable bean, then updates or inserts the bean in the vegetable repository
 * depending on the dialog mode. Cancel in edit mode removes the item. A failed check returns early
 * and keeps the dialog open; every other path dismisses it.
 */
package com.eltazo.myview.dialog;

import android.app.Activity;
import android.view.View;

import com.eltazo.R;
import com.eltazo.model.CategoryBean;
import com.eltazo.util.DeviceUtils;
import com.eltazo.util.SerialUtil;
import com.eltazo.util.UiUtils;

final class VegetableEditClickListener implements View.OnClickListener
{
	final VegetableEditDialog dialog;

	VegetableEditClickListener(VegetableEditDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View paramView)
	{
		// The keyboard is hidden first, so it closes even when a check fails.
		UiUtils.hideSoftInput((Activity) dialog.context);
		if (paramView == dialog.confirmButton)
		{
			// The category is read from the spinner and set before the checks, so the bean changes
			// even if saving is abandoned.
			CategoryBean categoryBean = (CategoryBean) dialog.categorySpinner
					.getAdapter().getItem(
							dialog.categorySpinner
									.getSelectedItemPosition());
			dialog.vegetable.setCategory(categoryBean);
			// Checks run in field order (name, price, count, unit), and only the first empty field
			// gets an error. The name is not trimmed, so a name of only spaces passes; the other
			// three fields are trimmed.
			if (dialog.nameEdit.getText().toString().length() == 0)
			{
				dialog.nameEdit.setError(dialog.context.getString(R.string.alert_vegetablesname));
				return;
			} else if (dialog.priceEdit.getText().toString().trim().length() == 0)
			{
				dialog.priceEdit.setError(dialog.context.getString(R.string.alert_vegetables_price));
				return;
			} else if ("".equals(dialog.countEdit.getText().toString().trim()))
			{
				dialog.countEdit.setError(dialog.context.getString(R.string.alert_vegetables_count));
				return;
			} else if ("".equals(dialog.unitEdit.getText().toString().trim()))
			{
				dialog.unitEdit.setError(dialog.context.getString(R.string.alert_vegetables_unit));
				return;
			} else
			{
				// The name is stored before the numbers are parsed, so a bad price still leaves
				// the new name on the bean.
				dialog.vegetable.setName(dialog.nameEdit.getText().toString());
				try
				{
					// Text such as "abc" passes the emptiness check but fails here, which flags
					// the field and returns.
					dialog.vegetable.setRealPrice(Float
							.parseFloat(dialog.priceEdit.getText().toString()));
				} catch (Exception e)
				{
					dialog.priceEdit.setError(dialog.context.getString(R.string.alert_vegetables_price));
					return;
				}
				try
				{
					dialog.vegetable.setCount(Float
							.parseFloat(dialog.countEdit.getText().toString()));
				} catch (Exception e)
				{
					dialog.countEdit.setError(dialog.context.getString(R.string.alert_vegetables_count));
					return;
				}
				dialog.vegetable.setInformation(dialog.infoEdit.getText().toString());
				dialog.vegetable.setUnit(dialog.unitEdit.getText().toString());
				// Order is set to 1 for both edits and new items.
				dialog.vegetable.setOrder(1);
				switch (dialog.mode)
				{
				case type_edit:
					if (dialog.app.vegetableRepo.updateItem(dialog.vegetable))
					{
						UiUtils.showToast(dialog.context, dialog.context.getString(R.string.toast_data_changed));
						// notifyHandlers(5) runs only after a successful write.
						dialog.app.notifyHandlers(5);
					} else
					{
						UiUtils.showToast(dialog.context, dialog.context.getString(R.string.toast_save_fail));
					}
					break;

				case type_add:
					SerialUtil.getInstance();
					// New items get an id made of the name's pinyin initials followed by its full
					// pinyin. The image path is that id plus ".png", and the pinyin field is the
					// id followed by the raw name.
					String initials = String
							.valueOf(SerialUtil.getPinyinInitials(dialog.vegetable
									.getName()));
					SerialUtil.getInstance();
					String itemId = initials
							+ SerialUtil.getPinyin(dialog.vegetable
									.getName());
					String deviceId = DeviceUtils.getDeviceId();
					dialog.vegetable.setItemId(itemId);
					dialog.vegetable.setShopInfo(deviceId);
					dialog.vegetable.setImageDes("self");
					dialog.vegetable.setImagePath(dialog.vegetable
							.getItemId() + ".png");
					dialog.vegetable.setPinyin(itemId
							+ dialog.vegetable.getName());
					dialog.vegetable.setOrder(1);
					if (dialog.app.vegetableRepo.insertItem(dialog.vegetable))
					{
						UiUtils.showToast(dialog.context, dialog.context.getString(R.string.toast_data_changed));
						dialog.app.notifyHandlers(5);
					} else
					{
						UiUtils.showToast(dialog.context, dialog.context.getString(R.string.toast_save_fail));
					}
					break;
				default:
					break;
				}
			}

		} else if (paramView == dialog.cancelButton)
		{
			switch (dialog.mode)
			{
			case type_edit:
				if (dialog.app.vegetableRepo
						.removeFromStore(dialog.vegetable))
				{
					UiUtils.showToast(
							dialog.context,
							dialog.context
									.getString(R.string.toast_delete_success));
					// The list adapter is refreshed only after a successful removal.
					dialog.listAdapter.refresh();
				}
				else
					UiUtils.showToast(
							dialog.context,
							dialog.context
									.getString(R.string.toast_delete_fail));
				break;
			default:
				break;
			}
		}

		// Also reached for the third button, which matches neither branch and so only closes the
		// dialog.
		dialog.dismiss();
	}
}
