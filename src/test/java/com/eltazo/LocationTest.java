/*
 * Checks the Location tab. Each test writes shops.json, and sometimes prices.json, into a
 * temporary folder served by ShopServer. It sets the fix through the baidu.location system
 * property, starts the app and selects tab 3. It then reads the single PoiOverlay on the map view:
 * item 0 is the own shop and later items are served shops near the fix. The mapAfterFix helper
 * sets the server and desktop fields that stop() and the later steps rely on, so each test calls
 * it first.
 */
package com.eltazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.eltazo.map.MarkerOverlayItem;
import com.eltazo.map.PoiOverlay;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;

import shopserver.ShopServer;

/** Location tab: the fix centres the map, fills the own shop and shows the shops within 0.5 degrees. */
@RunWith(AppTestRunner.class)
public class LocationTest {
	/**
	 * A fresh folder per test serves as the server's data directory, so JSON written by one test
	 * is not seen by another.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Started in mapAfterFix and stopped in stop() after each test.
	 */
	private ShopServer server;
	private DesktopActivity desktop;
	@After
	public void stop() {
		// The property is JVM-wide, so clearing it keeps this fix out of later tests.
		System.clearProperty("baidu.location");
		server.stop();
	}

	@Test
	public void fixShowsNearShopsAndTheirDetails() throws Exception {
		// A price dated today for market 北京, which the notification check at the end of the test
		// expects to see.
		write("prices.json", "[{\"_id\":\"p1\",\"name\":\"菠菜\",\"market\":\"北京\",\"maxprice\":3,\"minprice\":2,"
				+ "\"avgprice\":2.5,\"updatetime\":\"" + LocalDate.now() + "\"}]");
		PoiOverlay overlay = mapAfterFix(shop("near", "近邻菜店", 39.92, 116.41) + "," + shop("far", "远方菜店", 41.92, 116.41));
		EScaleApplication app = (EScaleApplication) RuntimeEnvironment.getApplication();
		MapView map = mapView();
		// The fix latitude 39.9151 in millionths of a degree is 39915100, so the map is centred on
		// the fix.
		assertEquals(39915100, map.getController().getCenter().getLatitudeE6());
		assertEquals("北京市", app.lastLocation.getCity());
		// The own shop keeps the fix's city in its fax field.
		assertEquals("北京市", app.shopInfo.getFax());
		assertEquals("东长安街", app.prefs.getString("ShopStreet", ""));
		// Two shops are served but only two items exist: the own shop, and the near shop 0.0049
		// degrees north of the fix. The far shop is about 2 degrees north and gets no marker.
		assertEquals(2, overlay.size());
		assertSame(app.shopInfo, marker(overlay, 0).getShop());
		assertEquals(R.drawable.location_height, shadowOf(marker(overlay, 0).getMarker()).getCreatedFromResId());
		assertEquals("近邻菜店", marker(overlay, 1).getShop().getName());
		assertEquals(R.drawable.icon_marka, shadowOf(marker(overlay, 1).getMarker()).getCreatedFromResId());

		// Tapping the own shop's marker must not open a dialog, so the latest dialog stays the
		// same object.
		Dialog before = Launch.dialog();
		overlay.onTap(marker(overlay, 0).getPoint(), map);
		assertSame(before, Launch.dialog());
		overlay.onTap(marker(overlay, 1).getPoint(), map);
		assertEquals("近邻菜店", ((TextView) Launch.dialog().findViewById(R.id.dialogTitle)).getText().toString());
		String details = ((TextView) Launch.dialog().findViewById(R.id.dialog_message)).getText().toString();
		// Each text field of the served shop record (introduction, promotion, phone, address,
		// site) ends up in the details text.
		for (String part : new String[] { "intro near", "promo near", "0411-1", "addr near", "http://near" }) {
			assertTrue(details, details.contains(part));
		}
		MapPoi poi = new MapPoi();
		poi.strText = "天安门";
		((MKMapViewListener) ReflectionHelpers.getField(map, "listener")).onClickMapPoi(poi);
		assertEquals("天安门", ShadowToast.getTextOfLatestToast());

		// Saving the shop in Settings stores the fix; the next price fetch asks for its city's market.
		Activity settings = Launch.tab(desktop, 4);
		// Opens the shop edit dialog; confirming it stores the fix in the preferences.
		settings.findViewById(R.id.btnModify).performClick();
		Launch.click(R.id.btnConfirm);
		// A delta of 0 means the stored float must equal the fix exactly.
		assertEquals(39.9151f, app.prefs.getFloat("ShopLat", 0), 0f);
		assertEquals(116.4039f, app.prefs.getFloat("ShopLon", 0), 0f);
		assertEquals("北京市", app.prefs.getString("ShopCity", ""));
		// Removing loadprice, which otherwise holds the day of the last price fetch, lets
		// notifyHandlers(1) fetch prices again.
		app.prefsEditor.remove("loadprice").commit();
		app.notifyHandlers(1);
		Launch.settle();
		String notice = ((TextView) Launch.tab(desktop, 0).findViewById(R.id.tvNotification)).getText().toString();
		// The city 北京市 selects market 北京, just as 营口市 selects 营口 in NotificationTest.
		assertTrue(notice, notice.contains("北京 ") && notice.contains("菠菜"));
	}

	@Test
	public void onlyShopsWithinHalfADegreeGetMarkers() throws Exception {
		// The fix is 39.9151,116.4039: 0.49 degrees away is in, 0.51 out, in latitude or longitude.
		PoiOverlay overlay = mapAfterFix(shop("a", "in north", 40.405, 116.41) + "," + shop("b", "out north", 40.425, 116.41)
				+ "," + shop("c", "out east", 39.92, 116.914) + "," + shop("d", "in west", 39.92, 115.914));
		// The fix is 39.9151,116.4039. The shop offsets are 0.4899 north (in), 0.5099 north (out),
		// 0.5101 east (out) and 0.4899 west (in). That gives the own shop plus two markers.
		assertEquals(3, overlay.size());
		assertEquals("in north", marker(overlay, 1).getShop().getName());
		assertEquals("in west", marker(overlay, 2).getShop().getName());
		// The first near shop got icon_marka in the other test, and this third item gets
		// icon_markb.
		assertEquals(R.drawable.icon_markb, shadowOf(marker(overlay, 2).getMarker()).getCreatedFromResId());
	}

	/** Starts the app with these server shops and a fix in Beijing, selects the Location tab and returns its overlay. */
	private PoiOverlay mapAfterFix(String shops) throws Exception {
		write("shops.json", "[" + shops + "]");
		// The app reads its fix from this property. The first two fields are latitude and
		// longitude; the first test checks the city and street taken from the later fields.
		System.setProperty("baidu.location", "39.9151,116.4039,北京市,北京市,东长安街,1号");
		// The server must be running before Launch.start so that the app's first requests reach
		// it.
		server = Launch.server(tmp.getRoot());
		desktop = Launch.start();
		Launch.tab(desktop, 3);
		// Exactly one overlay is expected, and it holds every marker.
		assertEquals(1, mapView().getOverlays().size());
		return (PoiOverlay) mapView().getOverlays().get(0);
	}

	private MapView mapView() {
		return (MapView) desktop.findViewById(R.id.bmapView);
	}

	private static MarkerOverlayItem marker(PoiOverlay overlay, int i) {
		return (MarkerOverlayItem) overlay.items.get(i);
	}

	/**
	 * Every text field carries the id, so a details dialog can be matched to its shop; the JSON
	 * keys are spelled as the app reads them.
	 */
	private static String shop(String id, String name, double lat, double lon) {
		return "{\"_id\":\"" + id + "\",\"name\":\"" + name + "\",\"tel\":\"0411-1\",\"address\":\"addr " + id
				+ "\",\"promotion\":\"promo " + id + "\",\"introduce\":\"intro " + id + "\",\"websit\":\"http://" + id
				+ "\",\"laitude\":" + lat + ",\"longitude\":" + lon + "}";
	}

	private void write(String name, String json) throws Exception {
		// Written as UTF-8 so that the Chinese names reach the server unchanged.
		Files.write(new File(tmp.getRoot(), name).toPath(), json.getBytes(StandardCharsets.UTF_8));
	}
}
