package com.eltazo.myview.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltazo.BaseActivity;
import com.eltazo.R;
import com.eltazo.model.VegetablesBean;
import com.eltazo.util.ImageCache;

/**
 * Read-only view of a vegetable's image, name and information.
 */
public final class VegetableInfoDialog extends BaseDialog
{
	private TextView messageView;
	private TextView titleView2;
	private ImageView headImage;
	private VegetablesBean vegetable;
	private BaseActivity activity;

	public VegetableInfoDialog(Context paramContext, Object paramObject)
	{
		// No callback is passed, so the buttons only close the dialog.
		super(paramContext, null, paramObject, R.layout.dialog_veg_name);
		this.vegetable = (VegetablesBean) paramObject;
		// The context must be a BaseActivity, or this cast throws.
		this.activity = (BaseActivity) paramContext;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.messageView = (TextView) findViewById(R.id.dialog_message);
		this.titleView2 = (TextView) findViewById(R.id.tvTitle);
		this.headImage = (ImageView) findViewById(R.id.imgHead);
		this.setConfirmText(this.context
				.getString(R.string.label_confirm));
		this.setCancelText(this.context
				.getString(R.string.label_cancel));
		Bitmap bitmap = ImageCache.getInstance().loadBitmap(
				this.vegetable.getImagePath(), this.activity);
		this.headImage.setImageBitmap(bitmap);
		this.titleView2.setText(this.vegetable.getName());
		this.setTitleText(this.vegetable.getName());
		this.setConfirmText(this.activity
				.getString(R.string.label_confirm));
		this.setCancelText(this.activity
				.getString(R.string.label_cancel));
		String information2 = this.vegetable.getInformation();
		// Null or blank information shows a placeholder text.
		if ((information2 == null)
				|| (information2.trim().length() == 0))
		{
			this.messageView.setText(this.activity
					.getString(R.string.label_no_data_information));
		} else
			this.messageView.setText(information2);
		// Lets long information text run to many lines instead of being cut off.
		this.messageView.setMaxLines(1000);
		// This is the label that stays; it overrides the confirm labels set above.
		this.setConfirmText(this.activity
				.getString(R.string.label_close));
		// Only the close button remains visible.
		this.cancelButton.setVisibility(View.GONE);
	}
}
