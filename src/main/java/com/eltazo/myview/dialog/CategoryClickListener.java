/*
 * Click handler for the category edit dialog's buttons. The confirm button writes the trimmed name
 * into the dialog's category bean and inserts it into the category repository. Any other clicked
 * view just closes the dialog.
 */
package com.eltazo.myview.dialog;

import android.view.View;

import com.eltazo.BaseActivity;
import com.eltazo.R;
import com.eltazo.util.Logger;
import com.eltazo.util.UiUtils;

final class CategoryClickListener implements View.OnClickListener
{
	final CategoryEditDialog dialog;

	CategoryClickListener(CategoryEditDialog categoryEditDialog)
	{
		this.dialog = categoryEditDialog;
	}

	@Override
	public final void onClick(View v)
	{
		if (v == this.dialog.confirmButton)
		{
			String name = this.dialog.nameEdit.getText().toString().trim();
			// The name is set on the bean before it is checked, so an empty entry still changes
			// the bean even though nothing is saved.
			this.dialog.category.setName(name);
			// An empty name marks the field with an error and returns early, leaving the dialog
			// open.
			if (name.length() <= 0)
			{
				this.dialog.nameEdit.setError(this.dialog.context
						.getString(R.string.alert_category));
				return;
			}
			else if (this.dialog.app.categoryRepo.insertItem(this.dialog.category))
			{
				String logText = (new StringBuilder(String.valueOf(this.dialog.app.defaultMember
						.getName())))
						.append(" 添加类别")
						.append(dialog.category
								.getName()).append(" 为 ")
						.append(this.dialog.category.getName()).toString();
				Logger.logWithTag(logText, "");
				// After a successful insert, the bean is also handed to putObject, and the user is
				// told a restart is needed.
				dialog.app.categoryRepo.putObject(this.dialog.category);
				UiUtils.showToast(this.dialog.context, this.dialog.context
						.getString(R.string.toast_restart));
			} else
			{
				UiUtils.showToast(this.dialog.context, this.dialog.context
						.getString(R.string.toast_save_fail));
			}

		}
		// Reached after any save attempt, whether it succeeded or failed, and after any click that
		// is not on the confirm button.
		UiUtils.hideSoftInput((BaseActivity) this.dialog.context);
		this.dialog.dismiss();
	}
}
