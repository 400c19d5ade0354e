/*
 * Opens the dialog for adding or editing a vegetable entry when its view is clicked. In add mode
 * it first shows a MessageDialog wired to a StyleDialogCallback. That callback opens a
 * DownloadDialog when a value is set, and an edit dialog on a new VegetablesBean when the prompt
 * is cancelled. In every other mode it opens a VegetableEditDialog directly on the given
 * vegetable. StyleDialogCallback reads this listener's package-visible fields.
 */
package com.eltazo.callback;

import android.view.View;

import com.eltazo.BaseActivity;
import com.eltazo.R;
import com.eltazo.adapter.PagedListAdapter;
import com.eltazo.model.VegetablesBean;
import com.eltazo.myview.dialog.DialogMode;
import com.eltazo.myview.dialog.MessageDialog;
import com.eltazo.myview.dialog.VegetableEditDialog;

public final class StyleClickListener extends EmptyValueCallback implements
		android.view.View.OnClickListener {

	private VegetablesBean vegetable;
	BaseActivity activity;
	PagedListAdapter dataSource;

	public StyleClickListener(BaseActivity activity,
			PagedListAdapter dataSource, VegetablesBean vegetable,
			DialogMode styleType) {
		super();
		this.vegetable = vegetable;
		this.activity = activity;
		this.dataSource = dataSource;
		this.styleType = styleType;
	}

	/**
	 * The constructor assigns styleType after this initializer runs, so type_edit never survives
	 * construction.
	 */
	DialogMode styleType = DialogMode.type_edit;

	@Override
	public final void onClick(View v) {
		if (styleType == DialogMode.type_add) {

			// The title and button setters come after show(), because BaseDialog finds its title
			// and buttons in onCreate, which the first show() runs.
			MessageDialog dialog = new MessageDialog(activity, null, callback);
			dialog.show();
			dialog.setTitleText(activity.getString(R.string.label_add_style));
			dialog.setConfirmText(activity
					.getString(R.string.label_add_from_newwork));

			dialog.setCancelText(activity
					.getString(R.string.label_add_from_customer));
			dialog.setMessage(activity
					.getString(R.string.ask_add_vegetable_style));
		} else {
			VegetableEditDialog dialog = new VegetableEditDialog(activity,
					this, vegetable, styleType, dataSource);
			dialog.show();
			dialog.setTitleText(activity.getString(R.string.label_modify));
			dialog.setConfirmText(activity
					.getString(R.string.label_modify_and_update));
		}
	}

	private ValueCallback callback = new StyleDialogCallback(this);

	@Override
	public final void onValueSet(Object value) {

	}

}
