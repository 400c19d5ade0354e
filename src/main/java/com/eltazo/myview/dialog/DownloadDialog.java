/*
 * Dialog for picking vegetables from a list reloaded from the server. onCreate wires the list to a
 * PriceDownloadAdapter that loads pages on scroll, then starts two reloads: categories and
 * vegetables. Their completion callbacks post messages 0 and 1 to DownloadHandler, which then
 * builds the category tabs or refreshes the list. Choosing a tab reaches DownloadRecordListener,
 * which calls queryVegetables to filter the adapter. DownloadClickListener handles confirm, cancel
 * and search.
 */
package com.eltazo.myview.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.eltazo.BaseActivity;
import com.eltazo.R;
import com.eltazo.adapter.PriceDownloadAdapter;
import com.eltazo.adapter.TabBarController;
import com.eltazo.callback.CompletionCallback;
import com.eltazo.callback.LoadMoreScrollListener;
import com.eltazo.callback.RecordListener;
import com.eltazo.callback.ValueCallback;
import com.eltazo.constants.VegetableDao;
import com.eltazo.model.BaseBean;
import com.eltazo.util.AppConstants;

public final class DownloadDialog extends BaseDialog {
	TabBarController categoryTabs = null;
	private ListView listView;
	PriceDownloadAdapter vegetableAdapter;
	private Button addButton;
	EditText searchEdit;
	LinearLayout categoryLayout;
	BaseActivity activity;
	private View.OnClickListener clickListener = new DownloadClickListener(this);
	protected RecordListener recordListener = new DownloadRecordListener(this);
	Handler handler = new DownloadHandler(this);
	private CompletionCallback categoryDoneCallback = new CategoryDoneCallback(
			this);

	public DownloadDialog(BaseActivity context, ValueCallback callback,
			Object data) {
		// Uses the MyDialogStyleNS style instead of BaseDialog's default style.
		super(context, callback, data, R.layout.dialog_download_vegetables,
				R.style.MyDialogStyleNS);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Holds because the constructor only accepts a BaseActivity.
		activity = (BaseActivity) context;
		categoryLayout = (LinearLayout) findViewById(R.id.exCategory);
		listView = (ListView) findViewById(R.id.lvVegetables);
		vegetableAdapter = new PriceDownloadAdapter(activity);
		listView.setOnScrollListener(new LoadMoreScrollListener(vegetableAdapter));
		listView.setAdapter(vegetableAdapter);

		// The cancel button is labelled with the opposite of the current state, matching the
		// toggle in DownloadClickListener.
		if (vegetableAdapter.isAllSelected()) {
			cancelButton.setText(activity.getString(R.string.label_cancelall));
		} else {
			cancelButton.setText(activity.getString(R.string.label_selectedall));
		}
		// Replaces the confirm and cancel listeners that BaseDialog set in its onCreate.
		this.confirmButton.setOnClickListener(clickListener);
		this.cancelButton.setOnClickListener(clickListener);

		addButton = (Button) findViewById(R.id.btnAdd);
		searchEdit = (EditText) findViewById(R.id.searchEdit);
		addButton.setOnClickListener(clickListener);

		String label = app.getString(R.string.label_downing_category_data);
		String message = app.getString(R.string.label_downing_vegetables_data);
		// The local vegetable row count is appended to the request URL, e.g. 42 rows gives
		// &count=42.
		String values = String.valueOf(app.vegetableRepo.countItems("select count(*) from "
				+ VegetableDao.tableName));
		String params = "&count=" + values;

		app.categoryRepo.reloadFromServer(label, AppConstants.categoryUrls[2],
				activity, categoryDoneCallback);
		app.vegetableRepo.reloadFromServer(message, AppConstants.vegetableUrls[3]
				+ params, activity, refreshCallback);

	}

	/**
	 * Initialized before the constructor body runs, so it is ready when onCreate passes it on.
	 */
	private CompletionCallback refreshCallback = new RefreshCallback(this);

	// the "common" category lists items that have been clicked before
	protected final void queryVegetables(BaseBean record) {

		String whereClause;
		// getItemId must be non-null, or equals throws.
		if (record.getItemId().equals("common")) {
			whereClause = VegetableDao.clickCountColumn + " >0 ";
		} else {
			// Example: item id 5 gives a filter on category id like '5', ordered by isSelfColumn
			// descending.
			whereClause = String.format(
					VegetableDao.categoryIdColumn + " like '%s' order by %s",
					record.getItemId(), VegetableDao.isSelfColumn + " desc");
		}

		vegetableAdapter.searchAround(whereClause, record);
	}
}
