/*
 * On each click, creates and shows a new NumberInputDialog wired to the button's callback. It
 * stores the dialog where that callback later reads it.
 */
package com.eltazo.myview;

import android.view.View;

import com.eltazo.myview.dialog.NumberInputDialog;

final class InputDecimalClickListener implements View.OnClickListener {
	final InputDecimal inputDecimal;

	InputDecimalClickListener(InputDecimal inputdecimal) {
		super();
		inputDecimal = inputdecimal;
	}

	@Override
	public final void onClick(View v) {
		inputDecimal.numberDialog = new NumberInputDialog(
				inputDecimal.getContext(), inputDecimal.valueCallback);
		inputDecimal.numberDialog.show();

		NumberInputDialog.formatFloat(inputDecimal.value);
	}
}
