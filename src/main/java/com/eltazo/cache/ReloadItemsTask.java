/*
 * Completes ItemRepository.reloadFromServer. On success the response goes through loadItems with
 * id fixing on, which rewrites ids and inserts the items, and the result becomes owner.items. The
 * listener runs on both success and failure.
 */
package com.eltazo.cache;

import com.eltazo.EScaleApplication;
import com.eltazo.callback.CompletionCallback;
import com.eltazo.http.HttpCallback;

final class ReloadItemsTask extends HttpCallback {
	final ItemRepository owner;
	private final CompletionCallback listener;
	private final boolean withSelf;

	ReloadItemsTask(ItemRepository owner, EScaleApplication application,
			CompletionCallback listener) {
		super(application);
		this.owner = owner;
		this.listener = listener;
		this.withSelf = true;
	}

	@Override
	public final void onFailure(int statusCode) {
		super.onFailure(statusCode);
		if (this.listener != null) {
			this.listener.onComplete();
		}
	}

	@Override
	public final void onSuccess(Object response) {
		// The base handling runs before the inherited result is parsed.
		super.onSuccess(response);
		this.owner.items =(this.owner.loadItems(result,	this.withSelf));
		if (this.listener != null) {
			this.listener.onComplete();
		}
	}
}
