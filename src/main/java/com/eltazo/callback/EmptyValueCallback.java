package com.eltazo.callback;

/**
 * No-op implementation of {@link ValueCallback}.
 */
public class EmptyValueCallback implements ValueCallback {

	@Override
	public void onValueSet(Object value) {

	}

	@Override
	public void onCancelled() {

	}

}
