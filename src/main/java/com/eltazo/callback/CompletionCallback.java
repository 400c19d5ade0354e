/*
 * Signals that work finished; the download dialog's implementations post Handler messages.
 */
package com.eltazo.callback;

public interface CompletionCallback {

	void onComplete();
}
