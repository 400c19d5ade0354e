/*
 * A Runnable whose run does nothing, for callers that need some task.
 */
package com.eltazo.factory;

public class EmptyRunnable implements Runnable {

	@Override
	public void run() {
	}
}
