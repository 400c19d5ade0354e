/*
 * The callback PoiOverlay gives to each shop dialog. Cancel and value-set both do nothing, and the
 * overlay reference is only stored.
 */
package com.eltazo.map;

import com.eltazo.callback.ValueCallback;

final class PoiListenerAdapter implements ValueCallback {

	private final PoiOverlay owner;

	PoiListenerAdapter(PoiOverlay poiOverlay) {
		super();
		this.owner = poiOverlay;
	}

	@Override
	public void onCancelled() {
		
	}

	@Override
	public void onValueSet(Object value) {
	}
}
