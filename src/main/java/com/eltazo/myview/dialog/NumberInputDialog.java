/*
 * Dialog for picking a number digit by digit with seven spinners, from ten-thousands down to
 * hundredths. Each spinner holds the digits 0 to 9 in order, so a spinner's selected position
 * equals its digit. getValue sums each position times its place value.
 */
package com.eltazo.myview.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.Spinner;

import com.eltazo.BaseActivity;
import com.eltazo.R;
import com.eltazo.adapter.SpinnerAdapter;
import com.eltazo.callback.ValueCallback;
import com.eltazo.model.ReportBean;

import java.util.ArrayList;
import java.util.List;

public final class NumberInputDialog extends BaseDialog
{
	private Spinner tenThousandsSpinner;
	private Spinner thousandsSpinner;
	private Spinner hundredsSpinner;
	private Spinner tensSpinner;
	private Spinner unitsSpinner;
	private Spinner tenthsSpinner;
	private Spinner hundredthsSpinner;

	public NumberInputDialog(Context context,
			ValueCallback valueCallback)
	{
		super(context, valueCallback, null, R.layout.dialog_input);
	}

	public static void formatFloat(float paramFloat)
	{
		new StringBuilder(String.valueOf(paramFloat)).toString();
	}

	/**
	 * Builds ten ReportBean entries for the digits 0 to 9, using the digit text for both
	 * constructor arguments; each spinner gets its own fresh list.
	 */
	private static List createDigitItems()
	{
		ArrayList<ReportBean> items = new ArrayList<ReportBean>();
		for (int i = 0; i < 10; i++)
		{
			String digit = String.valueOf(i);
			items.add(new ReportBean(digit, digit));
		}
		return items;
	}

	/**
	 * Call only after onCreate, because the spinners are null before it runs.
	 */
	public final float getValue()
	{
		// Example: positions 0,1,2,3,4,5,6 give 1000+200+30+4+0.5+0.06 = 1234.56 before the float
		// cast. The range is 0 to 99999.99. The tenths and hundredths terms are doubles, so the
		// sum is a double, and the float cast can round the last digit.
		return (float) (this.tenThousandsSpinner.getSelectedItemPosition() * 10000 + this.thousandsSpinner
				.getSelectedItemPosition()
				* 1000
				+ this.hundredsSpinner.getSelectedItemPosition() * 100
				+ this.tensSpinner.getSelectedItemPosition() * 10
				+ this.unitsSpinner.getSelectedItemPosition() * 1 + this.tenthsSpinner
				.getSelectedItemPosition() * 0.1 + this.hundredthsSpinner
				.getSelectedItemPosition() * 0.01);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.tenThousandsSpinner = ((Spinner) this
				.findViewById(R.id.number_ten_thousands));
		this.thousandsSpinner = ((Spinner) this
				.findViewById(R.id.number_thousands));
		this.hundredsSpinner = ((Spinner) this
				.findViewById(R.id.number_hundred));
		this.tensSpinner = ((Spinner) this.findViewById(R.id.number_ten));
		this.unitsSpinner = ((Spinner) this.findViewById(R.id.number_a));
		this.tenthsSpinner = ((Spinner) this.findViewById(R.id.number_a1));
		this.hundredthsSpinner = ((Spinner) this.findViewById(R.id.number_a2));
		this.tenThousandsSpinner.setAdapter(new SpinnerAdapter(
				(BaseActivity) this.context, createDigitItems()));
		this.thousandsSpinner.setAdapter(new SpinnerAdapter(
				(BaseActivity) this.context, createDigitItems()));
		this.hundredsSpinner.setAdapter(new SpinnerAdapter(
				(BaseActivity) this.context, createDigitItems()));
		this.tensSpinner.setAdapter(new SpinnerAdapter(
				(BaseActivity) this.context, createDigitItems()));
		this.unitsSpinner.setAdapter(new SpinnerAdapter(
				(BaseActivity) this.context, createDigitItems()));
		this.tenthsSpinner.setAdapter(new SpinnerAdapter(
				(BaseActivity) this.context, createDigitItems()));
		this.hundredthsSpinner.setAdapter(new SpinnerAdapter(
				(BaseActivity) this.context, createDigitItems()));
		// The units spinner starts at digit 1, so an untouched dialog yields 1.0.
		this.unitsSpinner.setSelection(1);
	}
}
