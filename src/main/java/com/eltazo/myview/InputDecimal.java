/*
 * Button that edits a float. A click opens a new NumberInputDialog; on confirm, the dialog's value
 * is stored in value and shown as the button text. value starts at 0, and numberDialog is replaced
 * on every click.
 */
package com.eltazo.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.eltazo.callback.ValueCallback;
import com.eltazo.myview.dialog.NumberInputDialog;

public class InputDecimal extends Button {
	NumberInputDialog numberDialog;
	float value = 0;
	private OnClickListener clickListener = new InputDecimalClickListener(this);

	ValueCallback valueCallback = new InputDecimalCallback(this);

	public InputDecimal(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupClickListener();
	}

	public InputDecimal(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupClickListener();
	}

	private void setupClickListener() {
		this.setOnClickListener(clickListener);
	}
}
