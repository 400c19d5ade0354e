/*
 * Caches a product spinner row's label for reuse on recycled views.
 */
package com.eltazo.adapter;

import android.widget.TextView;

final class ProductSpinnerHolder {
	TextView label;
	final ProductSpinnerAdapter owner;
	ProductSpinnerHolder(ProductSpinnerAdapter owner) {
		this.owner = owner;
	}
}
