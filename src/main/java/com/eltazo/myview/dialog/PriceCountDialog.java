/*
 * Edits either the price or the stock count of one VegetablesBean; mode holds a view id, tvPrice
 * or tvCount, that picks which. onCreate reads mode only once, so setMode must be called before
 * the dialog is first shown. Both input rows start hidden and only the chosen one is made visible;
 * any other mode leaves both hidden. Both buttons go to PriceCountConfirmListener, which reads the
 * edit fields, item and listAdapter directly from this dialog.
 */
package com.eltazo.myview.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltazo.R;
import com.eltazo.adapter.PagedListAdapter;
import com.eltazo.callback.ValueCallback;
import com.eltazo.model.BaseBean;
import com.eltazo.model.VegetablesBean;
import com.eltazo.util.NumberFormatter;

public final class PriceCountDialog extends BaseDialog {

	private LinearLayout priceLayout;
	private LinearLayout countLayout;
	EditText priceEdit;
	private TextView refPriceView;
	EditText countEdit;
	int mode;

	private View.OnClickListener clickListener = new PriceCountConfirmListener(this);
	VegetablesBean item;
	PagedListAdapter listAdapter;

	public PriceCountDialog(Context ctx, ValueCallback valueCallback, BaseBean bean, PagedListAdapter adapter) {
		super(ctx, valueCallback, bean, R.layout.dialog_settingpriceandcount);
		// Casts the base dialog's data field, so the bean must be a VegetablesBean or this throws
		// ClassCastException.
		item = (VegetablesBean) data;
		this.listAdapter = adapter;
	}

	public final void setMode(int id) {
		mode = id;
	}

	@Override
	protected final void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		this.setTitleText(String.format(context.getString(R.string.alert_setting), item.getName()));
		confirmButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		this.priceEdit = (EditText) findViewById(R.id.tvPrice);
		this.refPriceView = (TextView) findViewById(R.id.tvRefPrice);
		this.countEdit = (EditText) findViewById(R.id.tvCount);
		this.priceLayout = (LinearLayout) findViewById(R.id.layoutPrice);
		this.countLayout = (LinearLayout) findViewById(R.id.layoutCount);
		priceLayout.setVisibility(View.GONE);
		countLayout.setVisibility(View.GONE);
		switch (mode) {
		case R.id.tvPrice:
			priceLayout.setVisibility(View.VISIBLE);
			// String concatenation prints the float the way Java does, so 2.5 shows as 2.5.
			refPriceView.setText(item.getReferPrice() + "");
			// A value of -1 or less means none is set yet, so a hint is shown instead of a number.
			if (item.getRealPrice() <= -1f) {
				priceEdit.setHint(R.string.alert_input_price);
			} else {
				priceEdit.setText(NumberFormatter.formatTwoDecimals(item.getRealPrice()));
			}
			// Selecting all text on focus lets typing replace the pre-filled value.
			priceEdit.setSelectAllOnFocus(true);
			break;
		case R.id.tvCount:
			countLayout.setVisibility(View.VISIBLE);
			if (item.getCount() <= -1f) {
				countEdit.setHint(R.string.alert_input_count);
			} else {
				countEdit.setText(NumberFormatter.formatTwoDecimals(item.getCount()));
			}

			countEdit.setSelectAllOnFocus(true);
			break;
		default:
			break;
		}
	}

}
