/*
 * Handles the response of an image download started by ItemRepository.downloadImage. The body is
 * copied into a file named fileName under handershop/head on external storage. That file is then
 * decoded into a Bitmap and stored in ImageCache under the same name, and onCancel is called once
 * the streams are closed.
 */
package com.eltazo.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.eltazo.EScaleApplication;
import com.eltazo.callback.CompletionCallback;
import com.eltazo.http.HttpCallback;
import com.eltazo.util.ImageCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;

final class ImageDownloadTask extends HttpCallback {
	final ItemRepository owner;
	private final String fileName;
	private final CompletionCallback listener;

	ImageDownloadTask(ItemRepository owner, EScaleApplication application,
			String fileName) {
		super(application);
		this.owner = owner;
		this.fileName = fileName;
		this.listener = null;
	}

	@Override
	public final void onFailure(int statusCode) {
		super.onFailure(statusCode);
		if (this.listener != null) {
			CompletionCallback listener2 = this.listener;
			int intValue = statusCode;
		}
	}

	@Override
	public final void onSuccess(Object obj) {
		FileOutputStream fos = null;
		InputStream is = null;
		HttpResponse response = (HttpResponse) obj;
		String imgname = fileName;
		try {

			// For fileName a.png the target is handershop/head/a.png under the external storage
			// root.
			File file = new File(Environment.getExternalStorageDirectory(),
					"handershop" + File.separator + "head"
					+ File.separator + imgname);
			file.getParentFile().mkdirs();
			fos = new FileOutputStream(file);
			// HttpEntity reports -1 for an unknown length, so only an explicit zero length skips
			// the copy and decode.
			if (response.getEntity().getContentLength() != 0) {
				is = response.getEntity().getContent();
				for (int i; (i = is.read()) != -1;) {
					fos.write(i);
				}
				// Decodes from the file just written; BitmapFactory returns null when the bytes
				// are not an image.
				Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				ImageCache.getInstance().putBitmap(bitmap, imgname);
			} else
				fos.write(-1);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Each stream is closed in its own try so that a failed close does not skip the other
			// one.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
		if (listener != null)
			listener.onComplete();
		onCancel();
	}
}
