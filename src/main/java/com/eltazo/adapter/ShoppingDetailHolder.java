/*
 * Caches one detail row's four text views and delete button so a recycled row skips the lookups.
 */
package com.eltazo.adapter;

import android.widget.Button;
import android.widget.TextView;

final class ShoppingDetailHolder {
	TextView vegetableView;
	TextView priceView;
	TextView countView;
	TextView totalView;
	Button deleteButton;
	final ShoppingDetailAdapter owner;
	ShoppingDetailHolder(ShoppingDetailAdapter owner) {
		this.owner = owner;
	}
}
