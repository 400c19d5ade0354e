/*
 * On any click, selects all text in the owning CountInputDialog's count field, so new typing
 * replaces it.
 */
package com.eltazo.myview.dialog;

import android.view.View;

final class SelectAllClickListener implements android.view.View.OnClickListener {

	final CountInputDialog owner;
	
	 SelectAllClickListener(CountInputDialog dialog) {
		super();
	        owner = dialog;
	}

	@Override
	public final void onClick(View v) {
		owner.countEdit.selectAll();
	}

}
