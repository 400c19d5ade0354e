/*
 * Receives a FeedBackBean from a dialog. When its name holds non-blank text, the callback sends
 * that text and the device id to the feedback repository's fetchWhere as an encoded query string,
 * then shows the toast_thank string.
 */
package com.eltazo.adapter;

import android.net.Uri;

import com.eltazo.R;
import com.eltazo.model.FeedBackBean;
import com.eltazo.callback.EmptyValueCallback;
import com.eltazo.util.AppConstants;
import com.eltazo.util.DeviceUtils;
import com.eltazo.util.UiUtils;

final class FeedbackCallback extends EmptyValueCallback {
	final ActivityHelper screen;
	FeedbackCallback(ActivityHelper screen) {
		this.screen = screen;
	}
	
	@Override
	public void onValueSet(final Object objValue) {
		final FeedBackBean bean = (FeedBackBean) objValue;
		
		String imeiMac = DeviceUtils.getDeviceId();
		
		if(bean != null) {
			final String value = bean.getName();
			// Text that is blank or only whitespace sends nothing and shows no toast.
			if(value.trim().length() > 0) {
				// Uri.encode escapes the user's text, so characters such as & or = cannot split it
				// into extra query parameters.
				screen.app.feedbackRepo.fetchWhere("&" + AppConstants.feedbackUrls[1] + "=" + imeiMac + "&" + AppConstants.feedbackUrls[2] + "=" + Uri.encode(value));
				UiUtils.showToast(screen.component, screen.component.getString(R.string.toast_thank));
			}
		}
	}
	@Override
	public void onCancelled() {
	}
}
