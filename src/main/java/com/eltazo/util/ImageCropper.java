package com.eltazo.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class ImageCropper {

	/**
	 * Starts the system crop for the picked or captured image. The cropped bitmap comes back to
	 * the activity as request code 3, in the extras under "data".
	 */
	public static void startCrop(Activity activity, Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// 裁剪框比例 1:1
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// 输出图片大小
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, 3);
	}
}
