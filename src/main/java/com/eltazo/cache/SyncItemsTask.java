/*
 * Response handler built by ItemRepository.newBlockingTask for loadImage, syncAll and syncFrom. On
 * success the inherited result goes through reloadItems with fixId false, so the parsed list
 * replaces owner.items and nothing is written to the database.
 */
package com.eltazo.cache;

import com.eltazo.EScaleApplication;
import com.eltazo.callback.CompletionCallback;
import com.eltazo.http.HttpCallback;

final class SyncItemsTask extends HttpCallback {
	final ItemRepository owner;
	private final CompletionCallback listener;
	private final boolean withSelf;

	SyncItemsTask(ItemRepository owner, EScaleApplication application) {
		super(application);
		this.owner = owner;
		this.withSelf = false;
		this.listener = null;
	}

	@Override
	public final void onFailure(int statusCode) {
		super.onFailure(statusCode);
		if (listener != null) {
			CompletionCallback listener2 = this.listener;
			int intValue = statusCode;
		}
	}

	@Override
	public final void onSuccess(Object response) {
		// The base handling runs before the inherited result is parsed.
		super.onSuccess(response);
		this.owner.items = this.owner.reloadItems(
				result, this.withSelf);
		if (this.listener != null) {
			this.listener.onComplete();
		}
	}
}
