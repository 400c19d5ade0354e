/*
 * Dialog for entering a category name. The category bean passed in becomes the dialog data, and
 * the confirm and cancel buttons share one CategoryClickListener, which reads nameEdit and this
 * bean.
 */
package com.eltazo.myview.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.eltazo.R;
import com.eltazo.callback.ValueCallback;
import com.eltazo.model.BaseBean;
import com.eltazo.model.CategoryBean;

public final class CategoryEditDialog extends BaseDialog
{
	EditText nameEdit;
	private View.OnClickListener clickListener;
	CategoryBean category;

	public CategoryEditDialog(Context context, ValueCallback valueCallback,
			BaseBean baseBean)
	{
		super(context, valueCallback, baseBean, R.layout.dialog_category);
		this.clickListener = new CategoryClickListener(this);
		// data must be a CategoryBean, or this cast throws ClassCastException.
		this.category = (CategoryBean) this.data;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The last setTitleText call in this method decides which title is shown.
		this.setTitleText(String.format(
				this.context.getString(R.string.alert_setting),
				new Object[] { this.category.getName() }));
		this.confirmButton.setOnClickListener(this.clickListener);
		this.cancelButton.setOnClickListener(this.clickListener);
		// nameEdit has to be found here before any click, because a confirm click reads its text.
		this.nameEdit = ((EditText) this.findViewById(R.id.tvPrice));
		this.nameEdit.setSelectAllOnFocus(true);
		this.setTitleText(this.app
				.getString(R.string.alert_category));
	}
}
