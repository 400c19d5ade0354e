/*
 * Copies the app's SQLite database file to or from a backup directory on a background thread, then
 * reports the outcome with a toast. The first argument to execute selects the operation, and an
 * optional second argument names the backup file. doInBackground turns the arguments into strings,
 * runOperation returns one of four status codes, and onPostExecute maps that code to a message on
 * the UI thread.
 */
package com.eltazo.database;

import android.os.AsyncTask;

import com.eltazo.BaseActivity;
import com.eltazo.R;
import com.eltazo.util.DateFormats;
import com.eltazo.util.UiUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.Date;

public final class DatabaseBackupTask extends AsyncTask{
	/**
	 * These are constant variables because they are final with constant initialisers, so
	 * onPostExecute can use them as switch case labels; the four values must stay distinct.
	 */
	private final int BACK_SUCCESS = 1;
	private final int RESTORE_SUCCESS = 2;
	private final int BACK_FAIL = 3;
	private final int RESTORE_FAIL = 4;

	private BaseActivity activity;

	public DatabaseBackupTask(BaseActivity activity){
		super();
		this.activity = activity;
	}

	private Integer runOperation(String... params) {
		File dbfile = activity.getDatabasePath("mydb.db");
		File backFile;
		
		// The default backup name is the current time formatted by DateFormats. It is replaced
		// only when exactly two parameters are given, so execute("backupDatabase") writes to
		// backupDir/<time> and execute("backupDatabase", "a") writes to backupDir/a.
		CharSequence time = DateFormats.chineseDateTimeFormat.format(new Date());
		backFile = new File(activity.app.backupDir,time.toString());
		String operation = params[0];
		if(params.length == 2){
			backFile = new File(activity.app.backupDir,params[1]);
		}

		// Any operation string other than the three matched here falls through to BACK_FAIL.
		if (operation.equals(("backupDatabase"))) {
			try {
				// If the file already exists, createNewFile just returns false, and the copy then
				// overwrites it.
				backFile.createNewFile();
				copyFile(dbfile, backFile);
				return BACK_SUCCESS;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return BACK_FAIL;
		} else if (operation.equals(("restroeDatabase"))) {
			try {
				copyFile(backFile, dbfile);
				return RESTORE_SUCCESS;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return RESTORE_FAIL;
		}else if (operation.equals(("restroeDatabasefromapp"))) {
			try {				
				// This operation ignores backFile and overwrites the live database with the copy
				// packaged in the app's assets.
				copyStream(activity.getAssets().open("db/mydb.db"), dbfile);
				return RESTORE_SUCCESS;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return RESTORE_FAIL;
		} else
			return BACK_FAIL;
	}

	private static void copyFile(File src, File dst) throws IOException {
		copyStream(new FileInputStream(src), dst);
	}

	/**
	 * Streams from files are copied with one FileChannel.transferTo call over the source's size.
	 * Other streams, such as the asset stream, are read in 1024-byte chunks until read returns -1.
	 */
	private static void copyStream(InputStream is, File dst) throws IOException {
		FileOutputStream out = new FileOutputStream(dst);
		if (is instanceof FileInputStream) {
			FileChannel inChannel = ((FileInputStream) is).getChannel();
			FileChannel outChannel = out.getChannel();
			try {
				inChannel.transferTo(0, inChannel.size(), outChannel);
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			} finally {
				if (inChannel != null)
					inChannel.close();
				if (outChannel != null)
					outChannel.close();
			}
		} else {
			byte[] b = new byte[1024];
			int len;
			while ((len = is.read(b)) != -1)
				out.write(b, 0, len);
			out.close();
			is.close();
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// execute() on the raw task hands an Object[]: its items are copied into a String[].
		return runOperation(java.util.Arrays.copyOf(params, params.length, String[].class));
	}

	@Override
	protected final void onPostExecute(Object result) {
		// The result is the Integer returned by runOperation; the switch unboxes it and matches
		// the four status constants.
		Integer status = (Integer)result;
		super.onPostExecute(status);
		switch (status) {
		case BACK_SUCCESS:
			UiUtils.showToast(activity, activity.getString(R.string.toast_save_success));
			break;
		case BACK_FAIL:
			UiUtils.showToast(activity, activity.getString(R.string.toast_save_fail));
			break;
		case RESTORE_SUCCESS:
			UiUtils.showToast(activity,activity.getString(R.string.toast_restore_success));
			break;
		case RESTORE_FAIL:
			UiUtils.showToast(activity, activity.getString(R.string.toast_restore_fail));
			break;
		}
	}
}
