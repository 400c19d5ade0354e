/*
 * Feeds a list-request response into the repository. On success the parsed list replaces
 * owner.items without any database write and goes to the ListCallback. On failure the status code
 * is passed on as text.
 */
package com.eltazo.cache;

import com.eltazo.EScaleApplication;
import com.eltazo.callback.ListCallback;
import com.eltazo.http.HttpCallback;

final class ProgressItemsTask extends HttpCallback {
	final ItemRepository owner;
	private final ListCallback callback;
	private final boolean withSelf;

	ProgressItemsTask(ItemRepository owner, EScaleApplication application,
			ListCallback callback) {
		super(application);
		this.owner = owner;
		this.withSelf = false;
		this.callback = callback;
	}

	@Override
	public final void onFailure(int statusCode) {
		super.onFailure(statusCode);
		if (callback != null) {
			// A status of 404 arrives as the string 404.
			this.callback.onStringResult("" + statusCode);
		}
	}

	@Override
	public final void onSuccess(Object response) {
		super.onSuccess(response);
		this.owner.items = this.owner.reloadItems(
				result, this.withSelf);
		if (callback != null)
			callback.onListResult(this.owner.items);
	}
}
