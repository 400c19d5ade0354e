/*
 * Dialog for typing feedback. Its text watcher rebuilds the dialog data as a FeedBackBean on every
 * change, so confirm hands over the latest text. If nothing is typed, data stays null.
 */
package com.eltazo.myview.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.eltazo.R;
import com.eltazo.callback.SimpleTextWatcher;
import com.eltazo.callback.ValueCallback;

public final class FeedbackDialog extends BaseDialog
{
	private EditText feedbackEdit;
	private SimpleTextWatcher watcher;

	public FeedbackDialog(Context context,
			ValueCallback valueCallback)
	{
		super(context, valueCallback, null,
				R.layout.dialog_feedback_layout);
		// The watcher is made in the constructor but attached only in onCreate, once the edit text
		// exists.
		this.watcher = new FeedbackTextWatcher(this);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setTitleText(this.context
				.getString(R.string.label_feedback));
		this.feedbackEdit = ((EditText) findViewById(R.id.etFeedBack));
		this.feedbackEdit.addTextChangedListener(this.watcher);
	}
}
