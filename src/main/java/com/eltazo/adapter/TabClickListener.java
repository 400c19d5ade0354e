/*
 * Click handler for one tab: when the tapped button is not the current selection it swaps the
 * selected look, records the button and posts the item to the controller's handler. Tapping the
 * selected tab again does nothing.
 */
package com.eltazo.adapter;

import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.eltazo.model.BaseBean;
import com.eltazo.util.UiUtils;

final class TabClickListener implements View.OnClickListener {

	final TabBarController owner;
	private BaseBean item;

	public TabClickListener(TabBarController owner,
			BaseBean item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		Button tabButton = (Button) view;
		if (tabButton != this.owner.selectedButton) {
			UiUtils.setButtonSelected(tabButton, true);
			UiUtils.setButtonSelected(this.owner.selectedButton, false);
			this.owner.selectedButton = tabButton;
			Message message = new Message();
			message.obj = this.item;
			// A zero delay still queues the message, so the callback runs after this click
			// returns.
			this.owner.handler.sendMessageDelayed(message, 0L);
		}
	}
}
