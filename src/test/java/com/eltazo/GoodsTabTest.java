/*
 * Works the goods tab (PriceActivity) against a ShopServer serving a temporary folder. It covers
 * hand entry with field checks, editing, deleting, adding a category, uploading, and a photo taken
 * through camera and crop. Results are checked in the goods list, the sale tab, the database, the
 * image cache, external storage and the server's HTTP responses. Lists and server updates arrive
 * asynchronously, so until polls a condition, settling the main thread, for up to fifteen seconds.
 * The other tests walk the form's validation and the pinyin ids of new goods.
 */
package com.eltazo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.eltazo.model.VegetablesBean;
import com.eltazo.util.DeviceUtils;
import com.eltazo.util.ImageCache;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

@RunWith(AppTestRunner.class)
public class GoodsTabTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void addEditDeleteGoodsAddCategoryUploadAndTakePhoto() throws Exception {
		// the server already has 西红柿 in its catalogue (uploaded before), so its delete shows there
		Files.writeString(folder.newFile("vegetables.json").toPath(), "[{\"_id\": \"xhsxihongshi\", \"name\": \"西红柿\"}]");
		// The server serves the temporary folder, seeded with vegetables.json above.
		ShopServer server = Launch.server(folder.getRoot());
		try {
			// Mounted external storage and the media provider let the camera path work and the
			// photo be saved.
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
			DesktopActivity desktop = Launch.start();
			PriceActivity price = (PriceActivity) Launch.tab(desktop, 2);
			AdapterView<?> list = price.findViewById(R.id.gvVegetables);
			// The unit is left empty, so confirming shows its error and stores no row; filling it
			// in and confirming again saves the goods.
			EditText unit = (EditText) form(price, "黄瓜", "3.5", "20", "").findViewById(R.id.tvUnit);
			Launch.click(R.id.btnConfirm);
			assertEquals("Enter the unit", String.valueOf(unit.getError()));
			assertEquals(0, StartTest.count(price.app, "select count(*) from vegetables"));
			unit.setText("斤");
			Launch.click(R.id.btnConfirm);
			form(price, "西红柿", "4", "10", "公斤");
			Launch.click(R.id.btnConfirm);
			assertRows(list, "黄瓜 西红柿");
			// Both goods also appear on the sale tab, and they are still listed after switching
			// back to the goods tab.
			assertRows((AdapterView<?>) Launch.tab(desktop, 0).findViewById(R.id.gvVegetables), "黄瓜 西红柿");
			Launch.tab(desktop, 2);
			assertRows(list, "黄瓜 西红柿");

			row(list, 0).findViewById(R.id.btnEdit).performClick();
			EditText priceEdit = Launch.dialog().findViewById(R.id.tvPrice);
			assertEquals("黄瓜", ((EditText) Launch.dialog().findViewById(R.id.tvName)).getText().toString());
			// The stored 3.5 is shown with two decimals.
			assertEquals("3.50", priceEdit.getText().toString());
			priceEdit.setText("5.5");
			Launch.click(R.id.btnConfirm);
			// The id hghuanggua is the pinyin initials hg followed by the full pinyin huanggua.
			// The edit updates that row's realPrice to 5.5.
			assertEquals(1, StartTest.count(price.app, "select count(*) from vegetables where _id = 'hghuanggua' and realPrice = 5.5"));
			assertRows(list, "黄瓜 西红柿");

			// Row 1 is 西红柿. Delete asks first; confirming removes the local row and later the
			// server's copy, which is why until polls.
			row(list, 1).findViewById(R.id.btnDelete).performClick();
			Launch.settle();
			assertEquals("Delete 西红柿?", ((TextView) Launch.dialog().findViewById(R.id.dialog_message)).getText().toString());
			Launch.click(R.id.btnConfirm);
			assertRows(list, "黄瓜");
			assertEquals(0, StartTest.count(price.app, "select count(*) from vegetables where _id = 'xhsxihongshi'"));
			until("the server's catalogue drops 西红柿", () -> !get("public_vegetables.php").contains("xhsxihongshi"));

			// The category dialog reuses the tvPrice field for the name. The category is stored
			// with the device id as shopinfo and is on the server at once.
			price.findViewById(R.id.btnAddCategory).performClick();
			((EditText) Launch.dialog().findViewById(R.id.tvPrice)).setText("瓜果");
			Launch.click(R.id.btnConfirm);
			assertEquals(1, StartTest.count(price.app, "select count(*) from category where name = '瓜果' and shopinfo = '" + DeviceUtils.getDeviceId() + "'"));
			assertTrue(get("public_category.php").contains("瓜果"));

			price.findViewById(R.id.btnUpload).performClick();
			Launch.settle();
			// The uploaded JSON carries the edited price 5.5.
			String goods = get("public_vegetables.php?count=1");
			assertTrue(goods, goods.contains("\"_id\":\"hghuanggua\",\"name\":\"黄瓜\",\"refrenceprice\":0,\"realPrice\":5.5"));
			assertTrue(get("public_category.php").contains("\"_id\":\"001" + DeviceUtils.getDeviceId() + "\""));

			// photo: the camera (request 1), its result starts the crop (request 3), whose result holds the bitmap
			View row = row(list, 0);
			row.findViewById(R.id.txtimagePath).performClick();
			Intent camera = shadowOf(price).getNextStartedActivity();
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
			// A null result intent from the camera is enough to start the crop.
			shadowOf(price).receiveResult(camera, Activity.RESULT_OK, null);
			Intent crop = shadowOf(price).getNextStartedActivity();
			assertEquals("com.android.camera.action.CROP", crop.getAction());
			Bitmap photo = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
			photo.eraseColor(Color.GREEN);
			// The cropped bitmap is delivered under data, as ImageCropper requests with
			// return-data.
			shadowOf(price).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
			Launch.settle();
			// The photo is saved under handershop/head as the goods id plus .png.
			File file = new File(Environment.getExternalStorageDirectory(), "handershop/head/hghuanggua.png");
			Bitmap shown = ((BitmapDrawable) ((ImageButton) row.findViewById(R.id.txtimagePath)).getDrawable()).getBitmap();
			// Green at (5, 5) in both the row's button and the image cache shows that both use the
			// new photo.
			assertEquals(Color.GREEN, shown.getPixel(5, 5));
			assertEquals(Color.GREEN, ImageCache.getInstance().loadBitmap("hghuanggua.png", price).getPixel(5, 5));
			// The server receives the photo asynchronously, and its bytes must equal the saved
			// file.
			until("the server has the photo", () -> bytes("image/hghuanggua.png").length > 0);
			assertArrayEquals(Files.readAllBytes(file.toPath()), bytes("image/hghuanggua.png"));
			// the photo's reload (message 5) brings the new category into the tabs
			ViewGroup tabs = price.findViewById(R.id.exCategory);
			String labels = "";
			for (int i = 0; i < tabs.getChildCount(); i++)
				labels += ((TextView) tabs.getChildAt(i)).getText() + " ";
			// Four tabs: All and Frequent first, with the new category and Other after them.
			assertTrue(labels, labels.startsWith("All Frequent ") && labels.contains(" 瓜果 ") && labels.contains(" Other ") && tabs.getChildCount() == 4);
		} finally {
			server.stop();
		}
	}

	@Test
	public void formShowsEachEmptyFieldsErrorAndStoresNothing() {
		PriceActivity price = (PriceActivity) Launch.tab(Launch.start(), 2);
		Dialog form = form(price, "", "", "", "");
		int[] fields = { R.id.tvName, R.id.tvPrice, R.id.tvCount, R.id.tvUnit };
		String[] errors = { "Enter the name", "Enter a valid price", "Enter a valid stock", "Enter the unit" };
		String[] values = { "黄瓜", "3", "5", "斤" };
		// Each confirm shows the error of the first field still empty, in the order name, price,
		// stock, unit, and the form stays open.
		for (int i = 0; i < fields.length; i++) {
			EditText field = form.findViewById(fields[i]);
			Launch.click(R.id.btnConfirm);
			assertEquals(errors[i], String.valueOf(field.getError()));
			assertTrue(form.isShowing());
			field.setText(values[i]);
		}
		((EditText) form.findViewById(R.id.tvPrice)).setText("3 yuan");
		// A price with text after the number is rejected as invalid.
		Launch.click(R.id.btnConfirm);
		assertEquals("Enter a valid price", String.valueOf(((EditText) form.findViewById(R.id.tvPrice)).getError()));
		assertEquals(0, StartTest.count(price.app, "select count(*) from vegetables"));

		price.findViewById(R.id.btnAddCategory).performClick();
		Dialog category = Launch.dialog();
		((EditText) category.findViewById(R.id.tvPrice)).setText("  ");
		Launch.click(R.id.btnConfirm);
		// A name of spaces only is refused with the error Category, so the one pre-existing
		// category stays the only row.
		assertEquals("Category", String.valueOf(((EditText) category.findViewById(R.id.tvPrice)).getError()));
		assertTrue(category.isShowing());
		assertEquals(1, StartTest.count(price.app, "select count(*) from category"));
	}

	@Test
	public void newGoodsIdIsPinyinInitialsThenFullPinyin() {
		PriceActivity price = (PriceActivity) Launch.tab(Launch.start(), 2);
		form(price, "红薯2号", "2", "30", "斤");
		Launch.click(R.id.btnConfirm);
		String self = DeviceUtils.getDeviceId();
		// 红薯2号 gives initials h, s, 2, h and full pinyin hongshu2hao, with the digit kept as is.
		// pingyin is the id followed by the name, and imagepath is the id plus .png.
		assertEquals(1, StartTest.count(price.app, "select count(*) from vegetables where _id = 'hs2hhongshu2hao'"
				+ " and pingyin = 'hs2hhongshu2hao红薯2号' and imagepath = 'hs2hhongshu2hao.png' and isself = 1 and shopinfo = '" + self + "'"));
		// a name that romanizes alike gets the same id, so it is not stored
		form(price, "洪薯2号", "3", "1", "斤");
		// 洪 also reads hong, so 洪薯2号 yields the same id hs2hhongshu2hao. The save fails with a
		// toast and the count stays 1.
		Launch.click(R.id.btnConfirm);
		assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
		assertEquals(1, StartTest.count(price.app, "select count(*) from vegetables"));
	}

	/** Add goods, "enter by hand", and fill in the form. */
	private static Dialog form(PriceActivity price, String name, String priceText, String count, String unit) {
		price.findViewById(R.id.btnAddVegetable).performClick();
		// In the add chooser, cancel picks entry by hand.
		Launch.click(R.id.btnCancel);
		Dialog form = Launch.dialog();
		((EditText) form.findViewById(R.id.tvName)).setText(name);
		((EditText) form.findViewById(R.id.tvPrice)).setText(priceText);
		((EditText) form.findViewById(R.id.tvCount)).setText(count);
		((EditText) form.findViewById(R.id.tvUnit)).setText(unit);
		return form;
	}

	/** The list loads on its own thread: waits until it shows these names. */
	private static void assertRows(AdapterView<?> list, String names) {
		// Names are joined with single spaces in list order, so the expected string also fixes the
		// order.
		BooleanSupplier shown = () -> {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < list.getCount(); i++)
				sb.append(i == 0 ? "" : " ").append(((VegetablesBean) list.getItemAtPosition(i)).getName());
			return sb.toString().equals(names);
		};
		until(names, shown);
	}

	private static void until(String what, BooleanSupplier done) {
		// Polls for at most 15000 ms, settling the main thread between checks; the final assert
		// reports what was awaited.
		for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end;)
			Launch.settle();
		assertTrue(what, done.getAsBoolean());
	}

	private static View row(AdapterView<?> list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static byte[] bytes(String path) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL("http://www.shop-server.example/" + path).openConnection();
			// Any status other than 200 gives an empty array, so until can poll for a file not yet
			// uploaded.
			if (connection.getResponseCode() != 200)
				return new byte[0];
			try (InputStream in = connection.getInputStream()) {
				return in.readAllBytes();
			}
		} catch (Exception e) {
			// Failures are rethrown unchecked so the helper can be called inside lambdas.
			throw new IllegalStateException(e);
		}
	}

	private static String get(String path) {
		// Server responses are decoded as GBK.
		return new String(bytes(path), Charset.forName("GBK"));
	}

	/** The device's media provider: its scanner knows no file, so the camera keeps the file uri. */
	public static class MediaProvider extends ContentProvider {
		@Override public Bundle call(String method, String arg, Bundle extras) { return new Bundle(); }
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
	}
}
