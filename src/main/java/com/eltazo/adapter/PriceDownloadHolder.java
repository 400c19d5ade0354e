/*
 * Caches one price row's checkbox, image, price and name views so recycled rows skip lookups.
 */
package com.eltazo.adapter;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

final class PriceDownloadHolder {
	CheckBox checkBox;
	ImageButton imageView;
	TextView priceView;
	TextView nameView;
	final PriceDownloadAdapter owner;
	PriceDownloadHolder(PriceDownloadAdapter owner) {
		this.owner = owner;
	}
}
