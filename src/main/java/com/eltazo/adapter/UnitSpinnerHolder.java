/*
 * Caches a unit spinner row's label for reuse on recycled views.
 */
package com.eltazo.adapter;

import android.widget.TextView;

final class UnitSpinnerHolder {
	TextView label;
	final UnitSpinnerAdapter owner;
	UnitSpinnerHolder(UnitSpinnerAdapter owner) {
		this.owner = owner;
	}
}
