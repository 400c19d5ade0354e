/*
 * Drives the offer-wall activity UserActivity through Robolectric, and the InstallReceiver through
 * real package broadcasts, then checks AdWallManager and the static InstallReporter and InstallLog
 * lists. Each wall test builds the activity from an ACTION_VIEW intent whose data is the page URL
 * and whose activity_triggertype extra selects the behaviour. The install tests seed
 * AdWallManager.installRecords, broadcast a package event and idle the main looper before
 * asserting. That state lives on a singleton or in statics, so record() empties the reported list
 * and the last test clears the records it leaves behind.
 */
package com.eltazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.drarivik.duba.abj.data.InstallLog;
import com.drarivik.duba.abj.data.InstallRecord;
import com.drarivik.duba.abj.data.PushInfo;
import com.drarivik.duba.abj.report.InstallReporter;
import com.drarivik.duba.abj.util.UrlHandler;
import com.drarivik.duba.adwall.AdWallLauncher;
import com.drarivik.duba.adwall.AdWallManager;
import com.drarivik.duba.adwall.InstallReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Date;

/** The offer wall screen (UserActivity) and the install receiver, on the ad SDK stand-ins. */
@RunWith(AppTestRunner.class)
public class AdWallTest {
	/**
	 * PKG is the only package the receivers built by packageEvent watch.
	 */
	private static final String URL = "http://wall.example/offers";
	private static final String PKG = "com.offer.game";

	@Test
	public void wallPageLoadsGoesBackFirstAndKeepsItsUrl() {
		ActivityController<UserActivity> controller = wall(1, URL);
		UserActivity activity = controller.get();
		WebView webView = webView(activity);
		ShadowWebView page = shadowOf(webView);
		assertEquals(URL, page.getLastLoadedUrl());
		// The view with id 5000 stays visible until the WebChromeClient reports 100 percent.
		View progress = activity.findViewById(5000);
		assertEquals(View.VISIBLE, progress.getVisibility());
		page.getWebChromeClient().onProgressChanged(webView, 100);
		assertEquals(View.INVISIBLE, progress.getVisibility());

		// Two history entries let the WebView go back once. The state is saved after them, so it
		// holds URL/game as the current page.
		page.pushEntryToHistory(URL);
		page.pushEntryToHistory(URL + "/game");
		Bundle state = new Bundle();
		controller.saveInstanceState(state);
		// The first back press steps the WebView back to URL instead of finishing. Only the
		// second, with no history left, finishes the activity.
		back(activity);
		assertEquals(URL, webView.getUrl());
		assertFalse(activity.isFinishing());
		back(activity);
		assertTrue(activity.isFinishing());

		// A new activity built from trigger 2 and the plain URL still loads URL/game, the page
		// held in the restored state, not the intent's URL.
		UserActivity restored = Robolectric.buildActivity(UserActivity.class, intent(2, URL)).create(state).start()
				.restoreInstanceState(state).get();
		assertEquals(URL + "/game", shadowOf(webView(restored)).getLastLoadedUrl());
	}

	@Test
	public void triggerType3HandsTheUrlToTheSdkAndCloses() {
		// With trigger 3 the URL goes to UrlHandler, an activity viewing that URL is started, and
		// the wall finishes at once.
		UserActivity activity = wall(3, URL + "/direct").get();
		assertEquals(URL + "/direct", UrlHandler.lastUrl);
		assertEquals(Uri.parse(URL + "/direct"), shadowOf(activity).getNextStartedActivity().getData());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theStartsKeysInitialiseTheWallWhenTheSdkHasNone() {
		// Clearing wallData and AdWallLauncher.userActivity makes the launch fill them with the
		// placeholder app id and secret and this app's activity class name.
		ReflectionHelpers.setField(AdWallManager.getInstance(), "wallData", null);
		AdWallLauncher.userActivity = null;
		wall(1, URL);
		Bundle data = AdWallManager.getInstance().getWallData();
		assertEquals("YOUR_APP_ID", data.getString("appProdId"));
		assertEquals("YOUR_APP_SECRET", data.getString("appSecret"));
		assertEquals("com.eltazo.UserActivity", AdWallLauncher.userActivity);
	}

	@Test
	public void installOfAWatchedOfferIsReportedLoggedAndLaunched() {
		Application app = RuntimeEnvironment.getApplication();
		// The package manager gets a launcher activity for PKG, so the receiver can resolve it and
		// start it after the install.
		ComponentName main = new ComponentName(PKG, PKG + ".Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
		InstallRecord record = record(PKG);
		record.startTime = new Date(1000);
		AdWallManager.getInstance().sourceId = "wall";

		// An added package that is watched and has a record is reported. It is logged with the
		// push id, start time, an end time and the manager's sourceId, then dropped from
		// installRecords and launched. The receiver is no longer registered afterwards.
		packageEvent(Intent.ACTION_PACKAGE_ADDED, PKG);
		assertTrue(InstallReporter.reported.contains(PKG));
		InstallLog log = InstallLog.committed.get(InstallLog.committed.size() - 1);
		assertEquals(PKG, log.packageName);
		assertEquals("push-" + PKG, log.pushId);
		assertEquals(new Date(1000), log.startTime);
		assertNotNull(log.endTime);
		assertEquals("wall", log.sourceId);
		assertFalse(AdWallManager.getInstance().installRecords.containsKey(PKG));
		assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
		assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG))).isEmpty());
	}

	@Test
	public void replacedOnlyRemovesTheRecordAndOtherPackagesAreIgnored() {
		// Both packages have records, but the receiver only watches PKG, so the ADDED broadcast
		// for com.other leaves its record in place.
		record(PKG);
		record("com.other");
		int committed = InstallLog.committed.size();
		packageEvent(Intent.ACTION_PACKAGE_ADDED, "com.other");
		assertTrue(AdWallManager.getInstance().installRecords.containsKey("com.other"));
		// REPLACED for the watched package only drops its record: nothing is reported, logged or
		// launched.
		packageEvent(Intent.ACTION_PACKAGE_REPLACED, PKG);
		assertFalse(AdWallManager.getInstance().installRecords.containsKey(PKG));
		assertFalse(InstallReporter.reported.contains("com.other") || InstallReporter.reported.contains(PKG));
		assertEquals(committed, InstallLog.committed.size());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// installRecords lives on the singleton, so the leftover com.other record would otherwise
		// reach later tests.
		AdWallManager.getInstance().installRecords.clear();
	}

	private static ActivityController<UserActivity> wall(int trigger, String url) {
		return Robolectric.buildActivity(UserActivity.class, intent(trigger, url)).setup();
	}

	private static Intent intent(int trigger, String url) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra("activity_triggertype", trigger);
	}

	private static WebView webView(Activity activity) {
		return (WebView) ((ViewGroup) activity.findViewById(5000).getParent()).getChildAt(0);
	}

	private static void back(Activity activity) {
		// Activity's default back handling acts on the up event only after a matching down, so
		// both are sent.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static InstallRecord record(String packageName) {
		InstallRecord record = new InstallRecord();
		record.pushInfo = new PushInfo();
		record.pushInfo.id = "push-" + packageName;
		record.pushInfo.category = "game";
		// Each call empties InstallReporter.reported, so assertions see only reports made after
		// the last record call.
		InstallReporter.reported.clear();
		AdWallManager.getInstance().installRecords.put(packageName, record);
		return record;
	}

	/** Sends the package broadcast to an InstallReceiver that watches PKG. */
	private static void packageEvent(String action, String packageName) {
		// A fresh receiver is registered on every call, and it always watches PKG, whatever
		// package the broadcast names.
		InstallReceiver receiver = new InstallReceiver();
		receiver.filterPackageName = PKG;
		IntentFilter filter = new IntentFilter(action);
		// The broadcast carries a package: URI, and a filter without a data scheme would not match
		// an intent that has data.
		filter.addDataScheme("package");
		RuntimeEnvironment.getApplication().registerReceiver(receiver, filter);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)));
		// Idling the main looper delivers the broadcast before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
