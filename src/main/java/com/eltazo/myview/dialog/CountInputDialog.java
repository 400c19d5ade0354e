/*
 * Dialog asking how many units of a product to buy. It shows the product's image, its unit and a
 * count field, and getCount turns the field's text into a float for the caller.
 */
package com.eltazo.myview.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.eltazo.BaseActivity;
import com.eltazo.R;
import com.eltazo.callback.ValueCallback;
import com.eltazo.model.BaseBean;
import com.eltazo.model.VegetablesBean;
import com.eltazo.util.ImageCache;

public final class CountInputDialog extends BaseDialog
{
	EditText countEdit;
	private TextView unitView;
	private VegetablesBean item;
	private BaseActivity activity;

	public CountInputDialog(Context context, ValueCallback valueCallback,
			BaseBean baseBean)
	{
		super(context, valueCallback, baseBean, R.layout.dialog_inputcount);
		// data must be a VegetablesBean and context a BaseActivity, or these casts throw
		// ClassCastException.
		this.item = (VegetablesBean) super.data;
		this.activity = (BaseActivity) context;
	}

	public final EditText getCountEdit()
	{
		return this.countEdit;
	}

	/**
	 * Call only after onCreate, because countEdit is assigned there.
	 */
	public final float getCount()
	{
		// Empty or unparsable text, such as "" or "1.2.3", falls through to 0.0f instead of
		// throwing; "2.5" gives 2.5f.
		float temp = 0.0f;
		try
		{
			temp = Float.parseFloat(this.countEdit.getText().toString());
		} catch (Exception e)
		{
		}
		return temp;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.countEdit = (EditText) findViewById(R.id.tvCount);
		this.unitView = (TextView) findViewById(R.id.tvUnit);
		this.countEdit.setHint(R.string.alert_input_countno);
		this.setConfirmText(this.app.getString(R.string.label_finish));
		// The bitmap comes from the shared ImageCache, keyed by the product's image path.
		Bitmap bitmap = ImageCache.getInstance().loadBitmap(
				this.item.getImagePath(), this.activity);
		this.setIconBitmap(bitmap);
		this.setTitleText(this.activity
				.getString(R.string.alert_select_buy_number));
		this.countEdit.setSelectAllOnFocus(true);
		this.unitView.setText(this.item.getUnit());
		this.countEdit.setOnClickListener(new SelectAllClickListener(this));
		this.countEdit.setOnFocusChangeListener(new SoftInputFocusListener(this));
	}

	@Override
	public final void show()
	{
		super.show();
	}
}
