/*
 * Click handler for the views of one sale row. Each click builds a count dialog and a price dialog
 * for the row's item, then acts by view id: the name opens item info, price and stock open the
 * price dialog in price or count mode for items of the current shop only, the camera icon starts
 * the camera, and the picture opens the count dialog when stock is above zero. Confirming the
 * count dialog reaches ItemSelectedCallback, which reads numberDialog.
 */
package com.eltazo.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.eltazo.R;
import com.eltazo.callback.EmptyValueCallback;
import com.eltazo.model.VegetablesBean;
import com.eltazo.myview.dialog.CountInputDialog;
import com.eltazo.myview.dialog.PriceCountDialog;
import com.eltazo.myview.dialog.VegetableInfoDialog;
import com.eltazo.util.ImageCache;

import java.io.File;

final class ItemClickListener implements View.OnClickListener {

	final SaleItemAdapter adapter;

	/**
	 * Package-visible so ItemSelectedCallback can read the entered count; replaced on every click.
	 */
	CountInputDialog numberDialog;
	private PriceCountDialog priceDialog;

	public ItemClickListener(SaleItemAdapter adapter,
			VegetablesBean item) {
		this.adapter = adapter;
		this.itemCallback = new ItemSelectedCallback(this);
		this.item = item;
	}

	private EmptyValueCallback itemCallback;
	private VegetablesBean item;

	@Override
	public final void onClick(View view) {
		// Both dialogs are rebuilt on every click, whichever view was hit, so numberDialog belongs
		// to this listener's latest click.
		this.numberDialog = new CountInputDialog(this.adapter.activity, itemCallback,
				this.item);
		this.priceDialog = new PriceCountDialog(this.adapter.activity,
				this.adapter.itemCallback, this.item, this.adapter);
		switch (view.getId()) {
		default:
			break;
		case R.id.txtVegetablesName:
				new VegetableInfoDialog(adapter.activity, item).show();
			break;
		case R.id.txtRealPrice:
			// only items of the current shop can be edited
			if (this.item.getShopInfo().equals(this.adapter.activity.app.shopInfo.getItemId())) {
				priceDialog.setMode(R.id.tvPrice);
				priceDialog.show();
				priceDialog.setIconBitmap(ImageCache.getInstance().loadBitmap(
						this.item.getImagePath(), this.adapter.activity));
			}
			break;
		case R.id.txtkc:
			if (this.item.getShopInfo().equals(this.adapter.activity.app.shopInfo.getItemId())) {
				this.priceDialog.setMode(R.id.tvCount);
				this.priceDialog.show();
				this.priceDialog.setIconBitmap(ImageCache.getInstance()
						.loadBitmap(this.item.getImagePath(), this.adapter.activity));
			}
			break;
		// Same camera flow as ImageCaptureClickListener, except that no button is stored on the
		// application.
		case R.id.imgCanmar:
			Intent captureIntent = new Intent(
					android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			this.adapter.activity.app.vegetable = this.item;
			Uri imageUri = Uri.fromFile(new File(
					Environment.getExternalStorageDirectory(),
					this.item.getImagePath()));
			captureIntent.putExtra("output", imageUri);
			this.adapter.activity.startActivityForResult(captureIntent, 1);
			break;
		case R.id.txtimagePath:
			AnimationUtils.loadAnimation(
					this.adapter.activity, R.anim.anim_grid_item);
			// Zero or negative stock shows a toast instead of the count dialog; for example a
			// count of 0.0 is refused and 0.5 opens it.
			if (this.item.getCount() <= 0.0F) {
				com.eltazo.util.UiUtils.showToast(this.adapter.activity,
						this.adapter.activity
								.getString(R.string.toast_not_enought_kc));
			} else {
				this.numberDialog.show();
			}
			break;
		}
	}
}
