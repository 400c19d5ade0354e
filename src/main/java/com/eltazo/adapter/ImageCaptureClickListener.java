/*
 * Starts the camera for one vegetable when its picture button, id txtimagePath, is clicked; clicks
 * from any other view id do nothing.
 */
package com.eltazo.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;

import com.eltazo.R;
import com.eltazo.model.VegetablesBean;

import java.io.File;

final class ImageCaptureClickListener implements View.OnClickListener {

	final VegetableListAdapter adapter;

	public ImageCaptureClickListener(VegetableListAdapter adapter,
			VegetablesBean item) {
		this.adapter = adapter;
		this.item = item;
	}

	private VegetablesBean item;

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		default:
			break;
		case R.id.txtimagePath:
			Intent captureIntent = new Intent(
					android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			// The item and the clicked button are stored on the shared application object before
			// the camera starts, with request code 1.
			this.adapter.activity.app.vegetable = this.item;
			this.adapter.activity.app.contactButton = ((ImageButton) view);
			// The picture goes to the item's imagePath under the external storage root; the key
			// "output" is the camera intent's output extra.
			Uri imageUri = Uri.fromFile(new File(
					Environment.getExternalStorageDirectory(),
					this.item.getImagePath()));
			captureIntent.putExtra("output", imageUri);
			this.adapter.activity.startActivityForResult(captureIntent, 1);
			break;
		}
	}
	
}
