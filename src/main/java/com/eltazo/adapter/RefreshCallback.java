/*
 * Calls app.exit whenever the value callback fires, ignoring the value passed.
 */
package com.eltazo.adapter;

import com.eltazo.callback.EmptyValueCallback;

final class RefreshCallback extends EmptyValueCallback {
	final ActivityHelper screen;
	RefreshCallback(ActivityHelper screen) {
		this.screen = screen;
	}
	@Override
	public void onValueSet(final Object objValue) {
		screen.app.exit();
	}
}
