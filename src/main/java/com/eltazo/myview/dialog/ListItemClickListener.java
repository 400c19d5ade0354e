/*
 * Row click handler for ItemListDialog: it looks up the tapped position in the dialog's adapter,
 * sends that bean to the dialog's listener and dismisses the dialog.
 */
package com.eltazo.myview.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.eltazo.model.BaseBean;

final class ListItemClickListener implements AdapterView.OnItemClickListener
{
	final ItemListDialog dialog;

	ListItemClickListener(ItemListDialog dialog)
	{
		this.dialog = dialog;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public final void onItemClick(AdapterView adapterView, View view, int position,
			long id)
	{
		// Items that do not extend BaseBean fail this cast.
		this.dialog.listener
				.onRecordSelected((BaseBean) this.dialog.listAdapter.getItem(position));
		this.dialog.dismiss();
	}
}
