/*
 * Holds one eagerly created instance that getInstance returns; the private constructor stops other
 * instances from being made.
 */
package com.eltazo.util;

public final class InstanceHolder {

	private static final InstanceHolder INSTANCE = new InstanceHolder();

	private InstanceHolder() {
	}

	public static InstanceHolder getInstance() {
		return INSTANCE;
	}

}
