/*
 * Clicks a decimal input to open its digit dialog and checks that each of the seven digit spinners
 * offers ten choices. It then picks the digits 0,0,1,2,3,4,5 and confirms, expecting the input to
 * show them as 123.45.
 */
package com.eltazo;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.Spinner;

import com.eltazo.myview.InputDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class InputDecimalTest {
	@Test
	public void tapOpensSevenDigitsAndConfirmShowsTheValue() {
		InputDecimal input = new InputDecimal(Launch.tab(Launch.start(), 0), null);
		input.performClick();
		Dialog dialog = Launch.dialog();
		int[] spinners = { R.id.number_ten_thousands, R.id.number_thousands, R.id.number_hundred, R.id.number_ten,
				R.id.number_a, R.id.number_a1, R.id.number_a2 };
		for (int i = 0; i < spinners.length; i++) {
			Spinner digit = dialog.findViewById(spinners[i]);
			assertEquals(10, digit.getCount());
			digit.setSelection(new int[] { 0, 0, 1, 2, 3, 4, 5 }[i]);
		}
		Launch.click(R.id.btnConfirm);
		// The five integer places give 00123 and the two decimal places give 45, so the expected
		// text shows no leading zeros.
		assertEquals("123.45", input.getText().toString());
	}
}
