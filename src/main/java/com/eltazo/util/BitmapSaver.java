/*
 * Takes the bitmap from an intent's data extra, writes it as a PNG named fileName under
 * handershop/head on external storage, and returns it. When storage is not mounted, it returns
 * null without writing.
 */
package com.eltazo.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapSaver {

	public static Bitmap saveBitmap(String fileName, Intent intent) {
		FileOutputStream fos = null;
		Bitmap bitmap = null;
		bitmap = (Bitmap) intent.getExtras().get("data");
		// 判断是否可以对SDcard进行操作
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // 获取SDCard指定目录下
			File pathFile = new File(Environment.getExternalStorageDirectory(),"handershop/head");
			// Creates any missing folders; an existing folder is left as it is.
			pathFile.mkdirs();
			String sdCardDir = pathFile.getAbsolutePath() + File.separator;
			try {
				// 获取SDCard指定目录下的文件
					fos = new FileOutputStream(sdCardDir + fileName);
					// PNG is lossless, so the quality value 100 has no effect.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				} catch (FileNotFoundException e) {
					// If the file cannot be opened, the bitmap is still returned even though
					// nothing was saved.
					e.printStackTrace();
				} finally {
					try {
						if (fos != null) {
							fos.flush();
							fos.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} else {
				
				return null;
			}
			return bitmap;
	}
}
