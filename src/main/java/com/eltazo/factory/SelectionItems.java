/*
 * Builds a "select all" choice: a BaseBean with key "%%" and a localized label.
 */
package com.eltazo.factory;

import android.content.Context;

import com.eltazo.R;
import com.eltazo.model.BaseBean;

public final class SelectionItems {
	public static BaseBean createSelectAll(final Context context) {
		return new BaseBean("%%", context.getString(R.string.label_selectionall));
	}
}
