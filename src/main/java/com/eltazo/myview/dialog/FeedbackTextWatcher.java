/*
 * On each edit, replaces the feedback dialog's data with a new FeedBackBean holding id "-1" and
 * the full current text.
 */
package com.eltazo.myview.dialog;

import com.eltazo.callback.SimpleTextWatcher;
import com.eltazo.model.FeedBackBean;

final class FeedbackTextWatcher extends SimpleTextWatcher
{
	final FeedbackDialog dialog;

	FeedbackTextWatcher(FeedbackDialog feedbackDialog)
	{
		this.dialog = feedbackDialog;
	}

	@Override
	public final void onTextChanged(CharSequence s,
			int start, int before, int count)
	{
		dialog.data = new FeedBackBean("-1",
				String.valueOf(s));
	}
}
