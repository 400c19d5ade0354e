package com.eltazo.myview.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eltazo.R;
import com.eltazo.adapter.PhoneSearchAdapter;
import com.eltazo.callback.RecordCallback;

/**
 * Shows a PhoneSearchAdapter list; tapping a row hands that record to recordCallback and closes the
 * dialog.
 */
public final class ListDialog extends BaseDialog {

	RecordCallback recordCallback;
	private ListView listView;
	PhoneSearchAdapter adapter;

	public ListDialog(Context context,RecordCallback callback) {
		// No value callback or data bean goes to the base dialog; the chosen record is reported
		// only through recordCallback.
		super(context, null, null, R.layout.dialog_listview);
		recordCallback = callback;
	}

	private AdapterView.OnItemClickListener itemClickListener = new ListDialogItemClickListener(this);

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.listView = ((ListView) findViewById(R.id.dialogListView));
		this.setConfirmText(this.context.getString(R.string.label_confirm));
		this.setCancelText(this.context.getString(R.string.label_cancel));
		// With the buttons hidden, tapping a row is the only way to return a record.
		this.hideButtons();
		adapter = new PhoneSearchAdapter(this.context);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(this.itemClickListener);
		
	}

}
