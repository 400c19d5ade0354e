/*
 * Callback handed to CategoryEditDialog when a category is added; its cancel and value-set
 * handlers both do nothing.
 */
package com.eltazo;

import com.eltazo.callback.ValueCallback;

final class PriceAddCallback implements ValueCallback {
    final PriceClickListener listener;

     PriceAddCallback(PriceClickListener listener) {
         this.listener = listener;
     }

	@Override
	public void onCancelled() {
	}

	@Override
	public void onValueSet(Object value) {
	}
 }
