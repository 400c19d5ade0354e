/*
 * Copies the number dialog's value into the InputDecimal and shows it; the passed object is
 * ignored.
 */
package com.eltazo.myview;

import com.eltazo.callback.EmptyValueCallback;

final class InputDecimalCallback extends EmptyValueCallback {
	final InputDecimal inputDecimal;

	InputDecimalCallback(InputDecimal inputdecimal) {
		super();
		inputDecimal = inputdecimal;
	}

	@Override
	public final void onValueSet(Object floatobj) {
		// Reads the dialog that the click listener stored, so a click must precede this call.
		inputDecimal.value = inputDecimal.numberDialog.getValue();
		// StringBuilder formats the float as Float.toString does, e.g. 2.5 or 3.0.
		inputDecimal.setText((new StringBuilder()).append(
				inputDecimal.value).toString());
	}
}
