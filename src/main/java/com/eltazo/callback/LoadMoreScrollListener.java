package com.eltazo.callback;

import android.widget.AbsListView;

import com.eltazo.adapter.PagedListAdapter;

public final class LoadMoreScrollListener implements
		android.widget.AbsListView.OnScrollListener {

	public LoadMoreScrollListener(PagedListAdapter adapter) {
		dataSource = adapter;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// load the next page once the last item becomes visible
		int lastInScreen = firstVisibleItem + visibleItemCount;
		// Example: first 10 + visible 5 == total 15 requests the next page; an empty list never
		// does, nor does a scroll while the last requested page is loading.
		if (!isLoading && lastInScreen == totalItemCount && totalItemCount > 0) {
			isLoading = true;
			dataSource.loadNextPage();
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (isLoading) {
			// The flag clears when the user starts dragging again.
			if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
				isLoading = false;
			}
		}
	}

	private PagedListAdapter dataSource;
	private boolean isLoading = false;
}
