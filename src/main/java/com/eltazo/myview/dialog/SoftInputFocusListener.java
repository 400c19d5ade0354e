/*
 * When a view gains focus, sets the owning CountInputDialog's window to keep the soft keyboard
 * visible; losing focus changes nothing.
 */
package com.eltazo.myview.dialog;

import android.view.View;
import android.view.WindowManager;

final class SoftInputFocusListener implements android.view.View.OnFocusChangeListener {

	final CountInputDialog owner;
	
	 SoftInputFocusListener(CountInputDialog dialog) {
		super();
	        owner = dialog;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			owner.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}

}
