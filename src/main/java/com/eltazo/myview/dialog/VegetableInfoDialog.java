/*
 * Read-only dialog showing a vegetable's image, name and description. It has no value callback and
 * shows a placeholder text when the description is missing or blank. It ends with a single close
 * button.
 */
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

public final class VegetableInfoDialog extends BaseDialog
{
	private TextView messageView;
	private TextView nameView;
	private ImageView headImage;
	private VegetablesBean vegetable;
	private BaseActivity activity;

	public VegetableInfoDialog(Context context, Object data)
	{
		super(context, null, data, R.layout.dialog_veg_name);
		// data must be a VegetablesBean and context a BaseActivity, or these casts throw
		// ClassCastException.
		this.vegetable = (VegetablesBean) data;
		this.activity = (BaseActivity) context;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.messageView = (TextView) findViewById(R.id.dialog_message);
		this.nameView = (TextView) findViewById(R.id.tvTitle);
		this.headImage = (ImageView) findViewById(R.id.imgHead);
		this.setConfirmText(this.context
				.getString(R.string.label_confirm));
		this.setCancelText(this.context
				.getString(R.string.label_cancel));
		Bitmap bitmap = ImageCache.getInstance().loadBitmap(
				this.vegetable.getImagePath(), this.activity);
		this.headImage.setImageBitmap(bitmap);
		this.nameView.setText(this.vegetable.getName());
		this.setTitleText(this.vegetable.getName());
		this.setConfirmText(this.activity
				.getString(R.string.label_confirm));
		this.setCancelText(this.activity
				.getString(R.string.label_cancel));
		String information = this.vegetable.getInformation();
		// Null descriptions and whitespace-only descriptions both show the no-data label.
		if ((information == null)
				|| (information.trim().length() == 0))
		{
			this.messageView.setText(this.activity
					.getString(R.string.label_no_data_information));
		} else
			this.messageView.setText(information);
		// The high line limit lets long descriptions show without being cut short.
		this.messageView.setMaxLines(1000);
		// The last setConfirmText call wins, so the confirm button reads close; the earlier cancel
		// label is left hidden by the next line.
		this.setConfirmText(this.activity
				.getString(R.string.label_close));
		this.cancelButton.setVisibility(View.GONE);
	}
}
