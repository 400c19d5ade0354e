/*
 * Dialogs report their outcome here: onValueSet with a value, or onCancelled.
 */
package com.eltazo.callback;

public interface ValueCallback {

	void onValueSet(Object value);

	void onCancelled();
}
