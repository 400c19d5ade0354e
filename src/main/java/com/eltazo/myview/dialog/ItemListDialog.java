/*
 * Dialog listing records in a ListView. Tapping a row passes that row's bean to the RecordCallback
 * and closes the dialog. There is no value callback, so the buttons are hidden.
 */
package com.eltazo.myview.dialog;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eltazo.BaseActivity;
import com.eltazo.R;
import com.eltazo.adapter.ProductSpinnerAdapter;
import com.eltazo.callback.RecordCallback;

import java.util.List;

public final class ItemListDialog extends BaseDialog
{
	RecordCallback listener;
	List items = null;
	private ListView listView;
	ProductSpinnerAdapter listAdapter;

	public ItemListDialog(BaseActivity baseActivity, RecordCallback recordCallback, List list)
	{
		// No ValueCallback and no data are given, so the result goes out only through listener.
		super(baseActivity, null, null, R.layout.dialog_listview);
		this.items = null;
		this.itemClickListener  = new ListItemClickListener(this);
		this.listener = recordCallback;
		this.items = list;
	}

	private  AdapterView.OnItemClickListener itemClickListener;

	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.listView = (ListView) findViewById(R.id.dialogListView);
		this.setConfirmText(this.context
				.getString(R.string.label_confirm));
		this.setCancelText(this.context
				.getString(R.string.label_cancel));
		this.hideButtons();
		// The adapter wraps the list given to the constructor; the click listener reads
		// listAdapter to find the tapped item.
		this.listAdapter = new ProductSpinnerAdapter(
				(BaseActivity) this.context, this.items);
		this.listView.setAdapter(this.listAdapter);
		this.listView
				.setOnItemClickListener(this.itemClickListener);
	}
}
