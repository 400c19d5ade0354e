/*
 * Caches a category spinner row's label so recycled rows skip the view lookup.
 */
package com.eltazo.adapter;

import android.widget.TextView;

final class CategorySpinnerHolder {
	TextView label;
	final CategorySpinnerAdapter owner;
	CategorySpinnerHolder(CategorySpinnerAdapter owner) {
		this.owner = owner;
	}
}
