/*
 * Dialog for adding or editing a vegetable. onCreate loads the shop's categories into a spinner
 * and, in edit mode, fills the fields from the bean passed as data; in add mode the fields start
 * empty. Confirm, cancel and, in edit mode, the third button share VegetableEditClickListener.
 * That listener reads the fields, vegetable, mode and listAdapter from this dialog.
 */
package com.eltazo.myview.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.eltazo.BaseActivity;
import com.eltazo.EScaleApplication;
import com.eltazo.R;
import com.eltazo.adapter.CategorySpinnerAdapter;
import com.eltazo.adapter.PagedListAdapter;
import com.eltazo.callback.ValueCallback;
import com.eltazo.constants.CategoryDao;
import com.eltazo.model.CategoryBean;
import com.eltazo.model.VegetablesBean;
import com.eltazo.util.AppConstants;
import com.eltazo.util.ImageCache;
import com.eltazo.util.NumberFormatter;
import com.eltazo.util.UiUtils;

import java.util.List;

public final class VegetableEditDialog extends BaseDialog
{
	EditText nameEdit;
	EditText priceEdit;
	EditText countEdit;
	EditText infoEdit;
	EditText unitEdit;
	Spinner categorySpinner;
	private CategorySpinnerAdapter adapter;
	VegetablesBean vegetable;
	DialogMode mode;
	View.OnClickListener clickListener;
	PagedListAdapter listAdapter;

	public VegetableEditDialog(BaseActivity baseActivity,
			ValueCallback valueCallback, Object obj, DialogMode dialogMode,
			PagedListAdapter adapter)
	{
		super(baseActivity, valueCallback, obj,
				R.layout.dialog_vegetables_layout);
		// Overwritten two lines below by dialogMode; if dialogMode is null, the switch in onCreate
		// throws NullPointerException.
		this.mode = DialogMode.type_edit;
		this.clickListener = new VegetableEditClickListener(this);
		this.mode = dialogMode;
		// listAdapter is read only after a successful delete in edit mode, to refresh the list.
		this.listAdapter = adapter;
	}

	// Returns the last spinner position whose category id matches, or 0
	private int findPosition(final CategoryBean bean)
	{
		int n = 0;
		for (int i = 0; i < this.adapter.getCount(); ++i)
			if (((CategoryBean) this.adapter.getItems().get(i))
					.getItemId()
					.equals(bean.getItemId()))
				n = i;
		return n;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.nameEdit = (EditText) findViewById(R.id.tvName);
		this.priceEdit = (EditText) findViewById(R.id.tvPrice);
		this.countEdit = (EditText) findViewById(R.id.tvCount);
		this.infoEdit = (EditText) findViewById(R.id.tvInfomation);
		this.unitEdit = (EditText) findViewById(R.id.tvUnit);
		this.categorySpinner = (Spinner) findViewById(R.id.vegetableClass);
		final BaseActivity baseActivity = (BaseActivity) this.context;
		final EScaleApplication app = this.app;
		// Only categories whose shop-info column matches the shown shop's item id are
		// offered. That id is quoted straight into the where clause.
		final List query = app.categoryRepo.queryItems(String.valueOf(String
				.valueOf(CategoryDao.shopInfoColumn)
				.concat(" like ").concat("'")
				.concat(String.valueOf(app.tempShopInfo.getItemId())).concat("'"))
				+ AppConstants.andFilterOn, null,
				AppConstants.orderBySortDesc);
		this.adapter = new CategorySpinnerAdapter(baseActivity, query);
		this.categorySpinner.setAdapter(this.adapter);
		this.confirmButton.setOnClickListener(this.clickListener);
		this.cancelButton.setOnClickListener(this.clickListener);
		// data is cast here rather than in the constructor. It must be a VegetablesBean, and in
		// add mode the listener fills this same bean.
		this.vegetable = (VegetablesBean) this.data;
		switch (this.mode)
		{
		case type_edit:
		{
			this.nameEdit.setText(this.vegetable.getName());
			this.unitEdit.setText(this.vegetable.getUnit());
			// A price or count of -1 or lower counts as unset, and the field shows a hint instead
			// of text. Example: realPrice -1.0 leaves the field empty with a hint, while 12.5 is
			// shown with two decimals.
			if (this.vegetable.getRealPrice() <= -1.0f)
				this.priceEdit.setHint(R.string.alert_input_price);
			else
				this.priceEdit.setText(NumberFormatter
						.formatTwoDecimals(this.vegetable
								.getRealPrice()));
			if (this.vegetable.getCount() <= -1.0f)
				this.countEdit.setHint(R.string.alert_input_count);
			else
				this.countEdit.setText(NumberFormatter
						.formatTwoDecimals(this.vegetable.getCount()));
			this.infoEdit.setText(this.vegetable.getInformation());
			// The bean's category must be non-null, because findPosition calls getItemId on it.
			this.categorySpinner.setSelection(this
					.findPosition(this.vegetable.getCategory()));
			this.nameEdit.setSelectAllOnFocus(true);
			this.priceEdit.setSelectAllOnFocus(true);
			this.countEdit.setSelectAllOnFocus(true);
			this.infoEdit.setSelectAllOnFocus(true);
			// This label is replaced by the setText below, so the confirm button reads
			// modify-and-update.
			this.setConfirmText(this.app.getString(R.string.label_delete));
			if (this.vegetable.getImagePath() != null)
				this.setIconBitmap(ImageCache
						.getInstance()
						.loadBitmap(
								this.vegetable
										.getImagePath(),
								(BaseActivity) this.context));
			this.confirmButton
					.setText(R.string.label_modify_and_update);
			// Cancel is labelled delete and then set GONE. The third button, labelled close, is
			// shown and wired to the shared listener, which only dismisses for it.
			this.cancelButton.setText(R.string.label_delete);
			this.thirdButton.setText(R.string.label_close);
			this.thirdButton.setVisibility(View.VISIBLE);
			this.cancelButton.setVisibility(View.GONE);
			this.thirdButton
					.setOnClickListener(this.clickListener);
			break;
		}
		default:
			break;
		}
		UiUtils.hideSoftInput((Activity) this.context);
	}
}
