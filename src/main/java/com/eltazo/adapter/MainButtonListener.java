/*
 * Routes clicks by view id: btnContactMe dials the app_phone string through Tools.dial, btnMenu
 * opens the feedback dialog, and any other id does nothing.
 */
package com.eltazo.adapter;

import android.view.View;

import com.eltazo.R;
import com.eltazo.util.Tools;

final class MainButtonListener implements View.OnClickListener {
	final ActivityHelper screen;
	MainButtonListener(ActivityHelper screen) {
		this.screen = screen;
	}
	
	@Override
	public final void onClick(final View v) {
		switch (v.getId()) {
		case R.id.btnContactMe:
			Tools.dial(screen.component, screen.app.getString(R.string.app_phone));
			break;
		case R.id.btnMenu:
			screen.showFeedbackDialog();
			break;
		default:
			break;
		}
	}
	
}
