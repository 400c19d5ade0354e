/*
 * Base for the app's dialogs. It places a subclass layout inside a shared frame with a title, an
 * icon and up to four buttons, sizes the window, and holds the ValueCallback and data that
 * subclasses report to. Frame views are found only in onCreate, which Dialog runs on the first
 * show(). The title, button and icon setters therefore need show() first. Subclasses call
 * super.onCreate first and then find their own views from the inflated layout.
 */
package com.eltazo.myview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltazo.BaseActivity;
import com.eltazo.EScaleApplication;
import com.eltazo.R;
import com.eltazo.callback.ValueCallback;
import com.eltazo.util.DeviceUtils;

public class BaseDialog extends Dialog {
	TextView titleView;
	Button confirmButton;
	Button cancelButton;
	Button thirdButton;
	Button fourthButton;
	ImageView iconView;
	/**
	 * Confirm and cancel get these listeners by default; a subclass may replace them after
	 * super.onCreate.
	 */
	private View.OnClickListener confirmListener = new ConfirmClickListener(this);
	private View.OnClickListener cancelListener = new CancelClickListener(this);

	protected Context context;

	ValueCallback callback;

	Object data;

	/**
	 * Set only when the context is a BaseActivity, and null otherwise.
	 */
	EScaleApplication app;

	int layoutResId;

	public BaseDialog(Context context, ValueCallback callback, Object data,
			int layoutId) {
		this(context, callback, data, layoutId, R.style.MyDialogStyle);
	}

	public BaseDialog(Context context, ValueCallback callback, Object data,
			int layoutId, int styleId) {
		super(context, styleId);
		this.context = context;
		this.callback = callback;
		this.data = data;

		this.layoutResId = layoutId;
		if (this.context instanceof BaseActivity) {
			app = ((BaseActivity) context).app;
		}
	}

	public final Button getCancelButton() {
		return this.cancelButton;
	}

	public final void setIconBitmap(Bitmap icon) {
		if (icon != null) {
			this.iconView.setImageBitmap(icon);
		}
	}

	public final void setTitleText(String title) {
		titleView.setText(title);
	}

	public final void hideButtons() {
		confirmButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
	}

	public final void setConfirmText(String text) {

		confirmButton.setText(text);
	}

	public final void setCancelText(String text) {
		cancelButton.setText(text);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_base);
		LinearLayout layout = (LinearLayout) findViewById(R.id.content);
		iconView = (ImageView) findViewById(R.id.qq_dialog_frame_icon);
		// The subclass layout is inflated into the content container, so findViewById also finds
		// its views.
		getLayoutInflater().inflate(layoutResId, layout);
		float density = getContext().getResources().getDisplayMetrics().density;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Integer division happens before the conversion to float, e.g. a 1000 px display gives
		// 333.
		float width = display.getWidth() / 3;

		// large screens use a third of the display width, others a fixed 280dp
		float widthDp = DeviceUtils.isLargeScreen(getContext()) ? width / density : 280;
		// Example: a 1080 px display at density 3 gives 360 px → 120 dp → 360 px on a large
		// screen. Otherwise it gives 280 dp → 840 px.
		int calculatedLayoutWidth = (int) (widthDp * density + 0.5f);

		// 避免布局超出手机边界
		int deviceWidth = display.getWidth();
		// Example: a 720 px display at density 3 that is not large needs 840 px, which exceeds
		// 720. The width becomes 720 − 96 = 624 px.
		if (deviceWidth < calculatedLayoutWidth) {
			calculatedLayoutWidth = deviceWidth
					- (int) (32 * density + 0.5f);
		}

		getWindow().setLayout(calculatedLayoutWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		titleView = (TextView) findViewById(R.id.dialogTitle);
		confirmButton = (Button) findViewById(R.id.btnConfirm);
		cancelButton = (Button) findViewById(R.id.btnCancel);
		thirdButton = (Button) findViewById(R.id.btn3);
		fourthButton = (Button) findViewById(R.id.btn4);
		confirmButton.setOnClickListener(confirmListener);
		cancelButton.setOnClickListener(cancelListener);
	}

	@Override
	public void show() {
		// Set before super.show(), so the animation applies to this showing and to every later
		// one.
		getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		super.show();
	}
}
