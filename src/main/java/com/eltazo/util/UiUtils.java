package com.eltazo.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

public final class UiUtils {

	/**
	 * Needs no focused view; it hides the keyboard of the activity's window whenever any view is
	 * the input method's active target.
	 */
	public static void hideSoftInput(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		boolean isOpen = imm.isActive(); // isOpen若返回true，则表示输入法打开
		if (isOpen)
			imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Same, but hides only when the given view is the input method's target.
	 */
	public static void hideSoftInputForView(Activity activity, View view) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		boolean isOpen = imm.isActive(view); // isOpen若返回true，则表示输入法打开
		if (isOpen)
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Does nothing for a null button; selected buttons get white text and the rest black.
	 */
	public static void setButtonSelected(Button btn, boolean selected) {
		if (btn != null) {
			btn.setSelected(selected);
			if (selected) {
				btn.setTextColor(Color.WHITE);
			} else {
				btn.setTextColor(Color.BLACK);
			}
		}
	}
}
