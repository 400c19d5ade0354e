/*
 * Fills a list of beans from an item repository one page at a time. A query change calls reset,
 * which clears the list and bumps loads; startLoading then stores the query and runs a LoadTask on
 * a new thread. LoadHandler appends a page only if loads has not changed since that task was
 * built, and loadNextPage moves offset ahead by pageSize.
 */
package com.eltazo.adapter;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.eltazo.BaseActivity;
import com.eltazo.R;
import com.eltazo.cache.ItemRepository;
import com.eltazo.callback.ItemCallback;
import com.eltazo.model.BaseBean;
import com.eltazo.model.CategoryBean;
import com.eltazo.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class PagedListAdapter extends BaseAdapter {
    ItemRepository dataSource;
    String[] filters;
    BaseActivity activity;
    ItemCallback callback;
    int offset = 0;
    int pageSize = 50;
    int page = 0;
    /** Counts resets; a page loaded before the latest reset is dropped. */
    int loads = 0;
    String keyword;
    String sortBy;
    List items;
    
    Handler handler;

    /**
     * The handler is created here, so the adapter must be built on a thread with a Looper, which
     * is where pages are then delivered.
     */
    public PagedListAdapter(BaseActivity activity) {
        this.items = new ArrayList();
        handler = new LoadHandler(this);
        this.activity = activity;
    }
    
    
    @Override
    public int getCount() {
        return items.size();
    }

    private void reset() {
        page = 0;
        offset = 0;
        loads++;
        items.clear();
        notifyDataSetChanged();
    }
    CategoryBean category;
    BaseBean selectedItem;
    

    /**
     * The query fields are stored before the task is built, because LoadTask reads them from the
     * adapter only when it runs.
     */
    private void startLoading(String key, String[] filters, String order) {
        keyword = key;
        this.filters = filters;
        sortBy = order;
        new Thread(new LoadTask(this)).start();
    }
    
    

    public final BaseBean getBean(int position) {
        return (BaseBean) items.get(position);
    }
    
    /**
     * List removal matches by equals, which no shown bean overrides, so the caller must pass the
     * same instance.
     */
    public final void deleteItem(BaseBean item) {
        dataSource.removeFromStore(item);
        items.remove(item);
        notifyDataSetChanged();
    }


    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    public final void setCallback(ItemCallback callback) {
        this.callback = callback;
    }

    public final void search(String keyword) {
        reload(keyword, null);
    }

    /**
     * category changes only for a CategoryBean and otherwise keeps its last value; selectedItem's
     * id goes to the callback after each page arrives.
     */
    public final void searchAround(String keyword, BaseBean selectedItem) {
        if (selectedItem instanceof CategoryBean) {
            category = (CategoryBean) selectedItem;
        }
        this.selectedItem = selectedItem;
        reload(keyword, null);
    }

    public final void reload(String keyword, String order) {
        reset();
        startLoading(keyword, null, order);
    }

    public final void refresh() {
        reset();
        startLoading(keyword, filters, sortBy);
    }

    public final List getItems() {
        return items;
    }

    public final void commit() {
        dataSource.deleteWhere(keyword, filters);
        items.clear();
        refresh();
    }

    /**
     * With pageSize 50, a first page of 50 items makes offset 0 < 50, so page becomes 1, offset
     * 50, and loading starts. If that page returns 30 items, 80 items let page 2 load at offset
     * 100. An empty page then leaves offset 100 above 80, so there is no further load and no
     * toast.
     */
    public final void loadNextPage() {
        if (page > 0 && offset <= items.size()) {
            UiUtils.showToast(activity, activity.getString(R.string.label_loadding_data));
        }
        if (offset < items.size()) {
            page++;
            offset = page * pageSize;
            startLoading(keyword, filters, sortBy);
        }
    }
}
