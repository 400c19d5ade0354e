/*
 * Receives the CustomListView's EditDialog outcome. On confirm it stores and shows the trimmed
 * input; in both outcomes it hides the soft keyboard.
 */
package com.eltazo.myview;

import com.eltazo.callback.ValueCallback;

final class ListViewCallback implements ValueCallback {

	final CustomListView listView;

	ListViewCallback(CustomListView customlistview) {
		super();
		listView = customlistview;
	}

	public final void onCancelled() {
		listView.editDialog.hideKeyboard();
	}

	public final void onValueSet(Object value) {
		// Unlike setValue, an empty entry is stored as "" and shown blank, never as the hint.
		listView.valueHolder.setExtra(listView.editDialog.getInputText());
		listView.valueView.setText(listView.valueHolder.getExtra());
		listView.editDialog.hideKeyboard();
	}
}
