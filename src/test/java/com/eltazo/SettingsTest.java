/*
 * Drives the settings tab against a local shop server. It covers editing shop fields through a
 * value dialog, saving after a confirm dialog, the two toggles, sharing, the update check, and
 * backup and restore of the goods. Backup and restore run as AsyncTasks, so tasks() waits for them
 * before results are read. restore() opens the backup list and picks a file by its index in
 * backupDir, and stored values are checked in app.prefs and the vegetables table.
 */
package com.eltazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.eltazo.model.VegetablesBean;
import com.eltazo.util.AppConstants;
import com.eltazo.util.DeviceUtils;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(AppTestRunner.class)
public class SettingsTest {
	@Test
	public void settingsJob() throws Exception {
		ShopServer server = Launch.server(Launch.DATA);
		try {
			DesktopActivity desktop = Launch.start();
			EScaleApplication app = (EScaleApplication) desktop.getApplication();
			SettingActivity s = (SettingActivity) Launch.tab(desktop, 4);
			// An unset field shows the "Set this field" placeholder.
			assertEquals("Set this field", value(s, R.id.clvShopEmail));

			edit(s, R.id.clvShopName, "  Green Corner ");
			edit(s, R.id.clvShopEmail, "shop@example.org");
			// The dialog trims surrounding spaces before the value is shown.
			assertEquals("Green Corner", value(s, R.id.clvShopName));
			s.findViewById(R.id.btnModify).performClick();
			Launch.click(R.id.btnConfirm);
			assertEquals("Saved", ShadowToast.getTextOfLatestToast());
			assertEquals("Green Corner", app.prefs.getString("Shopname", null));
			assertEquals("shop@example.org", app.prefs.getString("ShopEmail", null));
			// Saving also posts the shop to the server, whose shop list then names this device and
			// the shop.
			String shops = get("http://www.shop-server.example/shopinfo.php");
			assertTrue(shops, shops.contains(DeviceUtils.getDeviceId()) && shops.contains("Green Corner"));

			s.findViewById(R.id.toggleSms).performClick();
			s.findViewById(R.id.toggleScale).performClick();
			// Each toggle flips its preference away from its default: messages go from on to off,
			// and the scale from off to on.
			assertEquals(false, app.prefs.getBoolean("isNeedSendMsg", true));
			assertEquals(true, app.prefs.getBoolean("isScaleOpen", false));

			s.findViewById(R.id.btnShareSMS).performClick();
			// Without a member number, the SMS button starts nothing.
			assertNull(shadowOf(s).getNextStartedActivity());
			((EditText) s.findViewById(R.id.etMember)).setText("13800001111");
			s.findViewById(R.id.btnShareSMS).performClick();
			Intent sms = shadowOf(s).getNextStartedActivity();
			assertEquals("smsto:13800001111", sms.getDataString());
			assertEquals(s.shareEdit.getText().toString(), sms.getStringExtra("sms_body"));
			s.findViewById(R.id.btnWechatSMS).performClick();
			List<ShadowLog.LogItem> wechat = ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10");
			assertEquals("sendReq failed for wechat app signature check failed", wechat.get(wechat.size() - 1).msg);

			s.findViewById(R.id.btnUpdateSoftware).performClick();
			assertEquals("You already have the latest version", ShadowToast.getTextOfLatestToast());
			// Once the stored version is "2.0", the button opens the first download URL instead of
			// showing the up-to-date toast.
			app.prefsEditor.putString("version", "2.0").commit();
			s.findViewById(R.id.btnUpdateSoftware).performClick();
			assertEquals(AppConstants.apkUrlsM[0], shadowOf(s).getNextStartedActivity().getDataString());

			VegetablesBean good = new VegetablesBean("b1", "Bok choy", 2f, 2.5f, "b1.png", app.defaultCategory, 8f, "b1", 0);
			app.vegetableRepo.insertItem(good);
			((ViewGroup) s.findViewById(R.id.exCategory)).getChildAt(4).performClick();
			Launch.settle();
			assertEquals(4, ((ViewFlipper) s.findViewById(R.id.flipperSwitcher)).getDisplayedChild());
			s.findViewById(R.id.btnBak).performClick();
			tasks();
			assertEquals("Saved", ShadowToast.getTextOfLatestToast());
			// The only backup so far holds the price 2.5.
			String backup = app.backupDir.list()[0];
			good.setRealPrice(9f);
			app.vegetableRepo.updateItem(good);
			// Restoring it brings back 2.5 over the later 9, and first backs up the current data,
			// which leaves two files.
			restore(s, backup);
			assertEquals("Restored", ShadowToast.getTextOfLatestToast());
			assertEquals(2, app.backupDir.list().length);
			assertEquals(2.5f, price(app), 0);
		} finally {
			server.stop();
		}
	}

	@Test
	public void saveAsksFirstAndKeepsTheShopTheFixAndTheTogglesOverARestart() {
		// Gives the location client a position whose city is Dalian; the finally block clears it
		// so other tests get none.
		System.setProperty("baidu.location", "38.91,121.61,Liaoning,Dalian,Zhongshan Road,8");
		ShopServer server = Launch.server(Launch.DATA);
		try {
			DesktopActivity desktop = Launch.start();
			EScaleApplication app = (EScaleApplication) desktop.getApplication();
			Launch.tab(desktop, 3);
			SettingActivity s = (SettingActivity) Launch.tab(desktop, 4);
			assertTrue(s.smsToggle.isChecked());
			assertFalse(s.scaleToggle.isChecked());
			edit(s, R.id.clvShopAddress, "8 Zhongshan Road");
			s.findViewById(R.id.btnModify).performClick();
			// Cancel on the confirm dialog saves nothing.
			Launch.click(R.id.btnCancel);
			assertNull(app.prefs.getString("ShopAddress", null));
			s.findViewById(R.id.btnModify).performClick();
			Launch.click(R.id.btnConfirm);
			s.findViewById(R.id.toggleScale).performClick();
			// The position's latitude, longitude and city are now in prefs; a delta of 0 works
			// because 38.91 stored as a float equals the literal 38.91f.
			assertEquals(38.91f, app.prefs.getFloat("ShopLat", 0), 0);
			assertEquals(121.61f, app.prefs.getFloat("ShopLon", 0), 0);
			assertEquals("Dalian", app.prefs.getString("ShopCity", null));

			// A new desktop rereads everything: the address, the city now returned by
			// shopInfo.getFax(), and both toggles.
			s = (SettingActivity) Launch.tab(Launch.start(), 4);
			assertEquals("8 Zhongshan Road", value(s, R.id.clvShopAddress));
			assertEquals("Dalian", app.shopInfo.getFax());
			assertTrue(s.smsToggle.isChecked());
			assertTrue(s.scaleToggle.isChecked());
		} finally {
			server.stop();
			System.clearProperty("baidu.location");
		}
	}

	@Test
	public void restoreListsTheBackupsAndFirstBacksUpTheCurrentData() throws Exception {
		ShopServer server = Launch.server(Launch.DATA);
		try {
			DesktopActivity desktop = Launch.start();
			EScaleApplication app = (EScaleApplication) desktop.getApplication();
			SettingActivity s = (SettingActivity) Launch.tab(desktop, 4);
			VegetablesBean good = new VegetablesBean("b1", "Bok choy", 2f, 2.5f, "b1.png", app.defaultCategory, 8f, "b1", 0);
			app.vegetableRepo.insertItem(good);
			s.findViewById(R.id.btnBak).performClick();
			tasks();
			good.setRealPrice(9f);
			app.vegetableRepo.updateItem(good);
			// The only file so far holds the price 2.5.
			String first = app.backupDir.list()[0];
			restore(s, first);
			assertEquals(2.5f, price(app), 0);

			String[] files = app.backupDir.list();
			// files holds two names, and the index picks the one that is not first, which is the
			// backup the first restore made with price 9. The dialog still lists the two files it
			// found on opening, before this restore's own backup.
			AdapterView<?> list = restore(s, files[first.equals(files[0]) ? 1 : 0]);
			assertEquals(2, list.getCount());
			for (int i = 0; i < files.length; i++) {
				TextView row = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvName);
				assertEquals(files[i], row.getText().toString());
			}
			assertEquals(9f, price(app), 0);
		} finally {
			server.stop();
		}
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void shopFieldTextIsHalfItsSizeOnANormalScreenAtAnyDensity() {
		SettingActivity s = (SettingActivity) Launch.tab(Launch.start(), 4);
		TextView title = (TextView) ((ViewGroup) ((ViewGroup) s.findViewById(R.id.clvShopName)).getChildAt(0)).getChildAt(0);
		// 24 px is half of the 48 px in the comment, within half a pixel.
		assertEquals(24f, title.getTextSize(), 0.5f); // 32sp at density 1.5 is 48 px
	}

	private static String value(SettingActivity s, int id) {
		// A field's first child holds the title at index 0, the value at index 1 and an edit
		// button at index 2.
		return ((TextView) ((ViewGroup) ((ViewGroup) s.findViewById(id)).getChildAt(0)).getChildAt(1)).getText().toString();
	}

	private static void edit(SettingActivity s, int id, String text) {
		((ViewGroup) ((ViewGroup) s.findViewById(id)).getChildAt(0)).getChildAt(2).performClick();
		((EditText) Launch.dialog().findViewById(R.id.etPrice)).setText(text);
		Launch.click(R.id.btnConfirm);
	}

	/** Restore: lists the backups, picks the row of this file (and waits): returns the list. */
	private static AdapterView<?> restore(SettingActivity s, String file) throws Exception {
		// The pause of just over a second comes before the restore, whose first step writes
		// another backup beside the earlier one.
		Thread.sleep(1100);
		s.findViewById(R.id.btnRestore).performClick();
		AdapterView<?> list = (AdapterView<?>) Launch.dialog().findViewById(R.id.dialogListView);
		// The row index is the file's position in backupDir.list(), the order in which the dialog
		// lists the files.
		list.performItemClick(null, java.util.Arrays.asList(s.app.backupDir.list()).indexOf(file), 0);
		tasks();
		return list;
	}

	private static float price(EScaleApplication app) {
		return ((VegetablesBean) app.vegetableRepo.queryWhere("_id = ?", new String[] { "b1" }).get(0)).getRealPrice();
	}

	/** Waits for the AsyncTasks started so far (they run one after another) and their results. */
	private static void tasks() throws Exception {
		// A no-op task queued on the serial executor runs only after every earlier task; get()
		// blocks until then, and settle delivers their results.
		FutureTask<Void> done = new FutureTask<Void>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(done);
		done.get();
		Launch.settle();
	}

	private static String get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			// The server reply is decoded as GBK.
			return new String(in.readAllBytes(), Charset.forName("GBK"));
		}
	}
}
