/*
 * Single-field text dialog built on BaseDialog: a label and an input that callers set after show()
 * and read back trimmed.
 */
package com.eltazo.myview.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.eltazo.BaseActivity;
import com.eltazo.R;
import com.eltazo.callback.ValueCallback;
import com.eltazo.model.BaseBean;
import com.eltazo.util.UiUtils;

public final class EditDialog extends BaseDialog {
	private EditText input;
	private TextView label;

	public EditDialog(Context context, ValueCallback callback,
			BaseBean baseDto) {
		// Uses BaseDialog's default style.
		super(context, callback, baseDto, R.layout.dialog_edit);
	}

	public final String getInputText() {
		String text = input.getText().toString();
		// Example: "  12.5 " returns "12.5"; an all-blank input returns "", never null.
		return text.trim();
	}

	public final void hideKeyboard() {
		// The context must be a BaseActivity, or this cast throws.
		BaseActivity activity = (BaseActivity) context;
		UiUtils.hideSoftInput(activity);
	}

	public final void setInputText(String text) {
		input.setText(text);
	}

	public final void setLabelText(String text) {
		label.setText(text);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.input = (EditText) findViewById(R.id.etPrice);
		this.label = (TextView) findViewById(R.id.tvPrice);
		// Focusing the field selects its text, so typing replaces the prefilled value.
		this.input.setSelectAllOnFocus(true);
	}

}
