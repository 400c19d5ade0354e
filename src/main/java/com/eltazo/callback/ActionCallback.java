/*
 * Callback with a single method, run, that takes and returns nothing.
 */
package com.eltazo.callback;

public interface ActionCallback {

	void run();
}
