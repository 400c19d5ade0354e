/*
 * Caches the five child views of a sale row, set once when SaleItemAdapter inflates it and read
 * back from the view tag.
 */
package com.eltazo.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class SaleItemViewHolder {

	final SaleItemAdapter adapter;

	SaleItemViewHolder(SaleItemAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	ImageButton imageButton;
	ImageView canmarImage;
	TextView realPriceText;
	TextView nameText;
	TextView stockText;
}
