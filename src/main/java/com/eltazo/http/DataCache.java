/*
 * Wraps a raw HashMap that the constructor creates empty.
 */
package com.eltazo.http;

import java.util.HashMap;

public final class DataCache {
	private HashMap cache;

	public DataCache() {
		cache = new HashMap();
	}
}
