package com.eltazo.myview.dialog;

import android.view.View;

import com.eltazo.callback.ValueCallback;

final class CancelClickListener implements View.OnClickListener
{
	final BaseDialog dialog;

	CancelClickListener(BaseDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v)
	{
		// onCancelled receives no data. The dialog closes whether or not a callback is set.
		if (this.dialog.callback != null)
		{
			ValueCallback valueCallback = this.dialog.callback;
			Object localObject = this.dialog.data;
			valueCallback.onCancelled();
		}
		this.dialog.dismiss();
	}
}
