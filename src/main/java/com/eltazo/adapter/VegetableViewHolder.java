/*
 * Caches a price-list row's child views, stored as the row tag by VegetableListAdapter; editButton
 * is typed as ImageView and holds an ImageButton.
 */
package com.eltazo.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class VegetableViewHolder {
	ImageButton imageButton;
	TextView realPriceText;
	TextView nameText;
	ImageView editButton;
	TextView stockText;
	ImageButton deleteButton;

}
