/*
 * Checks the notification line on tab 0. Before each test, config.json (the information text and
 * the ShopCount value) and prices.json are written into a temporary folder. The prices cover two
 * markets and several days. Each test starts ShopServer on that folder, launches the app and stops
 * the server once startup has settled. The first test sets the shop city and stores goods to check
 * how the line and its tap dialog are built. The second relies on the default market and checks
 * that a second notify does not change what is shown.
 */
package com.eltazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.eltazo.model.VegetablesBean;
import com.eltazo.util.DeviceUtils;

import java.nio.file.Files;
import java.time.LocalDate;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(AppTestRunner.class)
public class NotificationTest {
	@Rule
	public TemporaryFolder data = new TemporaryFolder();
	private final EScaleApplication app = (EScaleApplication) RuntimeEnvironment.getApplication();
	private final String today = LocalDate.now().toString();
	private final String yesterday = LocalDate.now().minusDays(1).toString();

	@Before
	public void serverData() throws Exception {
		// The ShopCount value 5 matches the "below 5" heading that the first test expects.
		Files.writeString(data.getRoot().toPath().resolve("config.json"), "{\"information\": \"今日到货\", \"ShopCount\": \"5\"}");
		// 营口 has prices for yesterday and today plus one three days old, and 大连 has one for today.
		// This lets the tests check the yesterday~today range, the dropped old entry and the
		// market choice.
		Files.writeString(data.getRoot().toPath().resolve("prices.json"), "[" + String.join(",", price("白菜", "营口", yesterday),
				price("土豆", "营口", yesterday), price("黄瓜", "营口", yesterday), price("白菜", "营口", today), price("土豆", "营口", today),
				price("西红柿", "营口", today), price("旧菜", "营口", LocalDate.now().minusDays(3).toString()), price("海带", "大连", today)) + "]");
	}

	@Test
	public void lineShowsInformationCityPricesAndLowStockAndTapShowsAll() {
		// 营口市 makes the line use market 营口, so 大连's 海带 is left out.
		app.prefs.edit().putString("ShopCity", "营口市").commit();
		// Goods on this device: 3 is below 5 and is listed as low stock, 20 is not. The good for
		// another shop is never listed despite a count of 1.
		good("茄子", 3, DeviceUtils.getDeviceId());
		good("冬瓜", 20, DeviceUtils.getDeviceId());
		good("芹菜", 1, "othershop");
		ShopServer server = Launch.server(data.getRoot());
		TextView view;
		try {
			view = Launch.tab(Launch.start(), 0).findViewById(R.id.tvNotification);
		} finally {
			// Stopped in finally so that a failed start does not leave port 80 bound; the data is
			// already shown by then.
			server.stop();
		}
		String line = text(view);
		// The information text is joined directly to the market name. Each price line shows min,
		// max and average.
		assertTrue(line, line.startsWith("今日到货营口 " + yesterday + "~" + today + " market prices Unit:yuan/kg\n白菜  min 1.0  max 2.0  avg 1.5\n"));
		assertTrue(line, line.contains("黄瓜") && !line.contains("西红柿") && !line.contains("旧菜") && !line.contains("海带"));
		assertTrue(line, line.endsWith(" \n\nGoods with stock below 5\n\t\t茄子 left: 3.0 kg, \n"));

		view.performClick();
		String all = text(Launch.dialog().findViewById(R.id.dialog_message));
		// The dialog puts the information text on its own line and holds the full list, including
		// 西红柿, which the short line leaves out.
		assertTrue(all, all.startsWith("今日到货\n营口 ") && all.contains("\n西红柿  min 1.0  max 2.0  avg 1.5\n") && all.endsWith("茄子 left: 3.0 kg, \n"));
	}

	@Test
	public void pricesAreFetchedOnceADayForDalianByDefault() {
		// No ShopCity is set here, so the market falls back to 大连.
		ShopServer server = Launch.server(data.getRoot());
		TextView line;
		try {
			line = Launch.tab(Launch.start(), 0).findViewById(R.id.tvNotification);
		} finally {
			server.stop();
		}
		String shown = line.getText().toString();
		assertTrue(shown, shown.startsWith("今日到货大连 " + yesterday + "~" + today + " market prices") && shown.contains("海带"));
		// The text is cleared and notify is fired again while the server is down. The same text
		// comes back, and loadprice holds today in yyyyMMdd form.
		line.setText("");
		app.notifyHandlers(1);
		Launch.settle();
		assertEquals(shown, text(line));
		assertEquals(today.replace("-", ""), app.prefs.getString("loadprice", ""));
	}

	private static String price(String name, String market, String day) {
		return "{\"_id\": \"" + name + market + day + "\", \"name\": \"" + name + "\", \"market\": \"" + market
				+ "\", \"minprice\": 1.0, \"maxprice\": 2.0, \"avgprice\": 1.5, \"updatetime\": \"" + day + "\"}";
	}

	private void good(String name, float count, String shop) {
		// The id joins the name and the shop, so equal names for different shops do not collide.
		VegetablesBean good = new VegetablesBean(name + shop, name, 0, 3, "", app.defaultCategory, count, name, 0);
		good.setShopInfo(shop);
		good.setUnit("");
		good.setOrder(1);
		app.vegetableRepo.insertItem(good);
	}

	/**
	 * Takes Object so that findViewById results can be passed without a cast.
	 */
	private static String text(Object view) {
		return ((TextView) view).getText().toString();
	}
}
