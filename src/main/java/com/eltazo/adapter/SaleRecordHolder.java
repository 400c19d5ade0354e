/*
 * Caches the six text views of one sale record row for reuse when rows are recycled.
 */
package com.eltazo.adapter;

import android.widget.TextView;

final class SaleRecordHolder {
	TextView vegetableView;
	TextView priceView;
	TextView countView;
	TextView totalView;
	TextView noView;
	TextView memberView;
	final SaleRecordAdapter owner;
	SaleRecordHolder(SaleRecordAdapter owner) {
		this.owner = owner;
	}
}
