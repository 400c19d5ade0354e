/*
 * Fetches one page of items on a background thread using the adapter's keyword, filters, sort
 * order and offset, then posts the list to the adapter's handler, tagged with the reset count
 * captured when the task was built.
 */
package com.eltazo.adapter;

import android.os.Message;

import com.eltazo.factory.EmptyRunnable;

import java.util.List;

final class LoadTask extends EmptyRunnable {
    final PagedListAdapter adapter;
    final int load;

    LoadTask(PagedListAdapter adapter) {
        this.adapter = adapter;
        this.load = adapter.loads;
    }

    @Override
    public final void run() {
        Runtime.getRuntime().gc();
        List list = adapter.dataSource.queryItemsFull(adapter.keyword, adapter.filters, null, adapter.sortBy,
                " " + adapter.offset + "," + adapter.pageSize);
        Message message = new Message();
        message.obj = list;
        message.arg1 = load;
        adapter.handler.sendMessage(message);
    }
}
