/*
 * Delivers a result either as a single string or as a raw List.
 */
package com.eltazo.callback;

import java.util.List;

public interface ListCallback {

	void onStringResult(String text);

	void onListResult(List list);
}
