package com.eltazo.adapter;

import android.os.Handler;
import android.os.Message;

import com.eltazo.model.BaseBean;

import java.util.List;

/**
 * Runs on the adapter's Looper. It appends each page of the latest load and notifies the list,
 * including when the page is empty.
 */
final class LoadHandler extends Handler {
    final PagedListAdapter adapter;

    LoadHandler(PagedListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void handleMessage(Message message) {
        List<BaseBean> list = (List<BaseBean>) message.obj;
        if (message.arg1 != adapter.loads) {
            return;
        }
        if (list.size() > 0) {
            adapter.items.addAll(list);
            // The delivered list is emptied once its elements are copied into items.
            list.clear();
        }
        adapter.notifyDataSetChanged();
        // Runs after every page, so the callback gets the selected id again on each load.
        if (adapter.selectedItem != null) {
            String label = adapter.selectedItem.getItemId();
            if (adapter.callback != null) {
                adapter.callback.onLabelEntered(label);
            }
        }
    }
}
