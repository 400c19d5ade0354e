/*
 * On click, opens a message dialog that shows the information text, the content and the details
 * buffer. Its cancel button is hidden.
 */
package com.eltazo.adapter;

import android.view.View;

import com.eltazo.R;
import com.eltazo.myview.dialog.MessageDialog;

final class ShowNoticeListener implements View.OnClickListener {
	final ActivityHelper screen;
	private final String information;
	private final String content;
	private final StringBuffer details;
	
	ShowNoticeListener(ActivityHelper screen, String information, String content, StringBuffer details) {
		this.screen = screen;
		this.information = information;
		this.content = content;
		this.details = details;
	}
	
	@Override
	public void onClick(View v) {
		MessageDialog dialog = new MessageDialog(screen.component, null, null);
		dialog.show();
		
		dialog.setTitleText(screen.component.getString(R.string.label_notifity));
		dialog.setCancelText(screen.component.getString(R.string.label_cancel));
		// The buffer is read at click time, so text appended to it after construction is included.
		dialog.setMessage(information + "\n" + content + details);
		dialog.setMaxLines(1000);
		dialog.setConfirmText(screen.component.getString(R.string.label_close));
		// Hiding the cancel button leaves the confirm button, labelled close, as the only button.
		dialog.getCancelButton().setVisibility(View.GONE);
		
	}
}
