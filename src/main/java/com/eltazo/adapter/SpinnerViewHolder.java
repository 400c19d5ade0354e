/*
 * Holds the name TextView of one spinner row, kept as the row's tag.
 */
package com.eltazo.adapter;

import android.widget.TextView;

final class SpinnerViewHolder {
	TextView label;
	final SpinnerAdapter adapter;

	SpinnerViewHolder(SpinnerAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
