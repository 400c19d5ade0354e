/*
 * After the desktop opens on the chosen tab, prints its class and current tab tag, the tab labels,
 * and the title and notification of the shown screen. It also prints each marker of the map's POI
 * overlays with its shop and position, and the items of the goods grid or sales-record list when
 * the screen has one. The shown screen is the tab's activity, or the desktop when the tab gives
 * none.
 */
package com.eltazo;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.eltazo.map.MarkerOverlayItem;
import com.eltazo.map.PoiOverlay;
import com.eltazo.model.BaseBean;

import org.junit.Test;
import org.junit.runner.RunWith;

import shopserver.ShopServer;

/**
 * The app's start (README): brings up the shop server stand-in, launches SplashActivity with the real
 * EScaleApplication, lets the splash hand over to the desktop and prints what the screen shows.
 * -Dstart.tab=N selects tab N (0 sale, 1 sales records, 2 goods, 3 location, 4 settings) first.
 */
@RunWith(AppTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		ShopServer server = Launch.server(Launch.DATA);
		try {
			DesktopActivity desktop = Launch.start();
			// Without the property, tab 0 opens.
			Activity screen = Launch.tab(desktop, Integer.getInteger("start.tab", 0));
			System.out.println("open activity: " + desktop.getClass().getName() + " / tab "
					+ desktop.getTabHost().getCurrentTabTag() + (screen == null ? "" : " " + screen.getClass().getSimpleName()));
			TabWidget tabs = desktop.getTabHost().getTabWidget();
			StringBuilder labels = new StringBuilder();
			for (int i = 0; i < tabs.getTabCount(); i++) {
				labels.append(i == 0 ? "" : " | ").append(((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tab_text)).getText());
			}
			System.out.println("tabs: " + labels);
			Activity shown = screen == null ? desktop : screen;
			System.out.println("title: " + text(shown, R.id.title));
			System.out.println("notification: " + text(shown, R.id.tvNotification));
			for (Object overlay : ((MapView) desktop.findViewById(R.id.bmapView)).getOverlays()) {
				if (overlay instanceof PoiOverlay) {
					for (Object item : ((PoiOverlay) overlay).items) {
						MarkerOverlayItem marker = (MarkerOverlayItem) item;
						// Positions are in millionths of a degree, so 38910000 / 1E6 prints 38.91.
						System.out.println("map marker: " + marker.getShop().getName() + " at " + marker.getPoint().getLatitudeE6() / 1E6 + "," + marker.getPoint().getLongitudeE6() / 1E6);
					}
				}
			}
			for (int id : new int[] { R.id.gvVegetables, R.id.saleRecordLV }) {
				View list = shown.findViewById(id);
				// A list id missing from the shown screen yields null, which fails the instanceof
				// check and is skipped.
				if (list instanceof AdapterView) {
					AdapterView<?> adapterView = (AdapterView<?>) list;
					System.out.println("list (" + adapterView.getCount() + "):");
					for (int i = 0; i < adapterView.getCount(); i++) {
						Object item = adapterView.getItemAtPosition(i);
						// Beans print their id and name; any other item prints through toString().
						System.out.println("  " + (item instanceof BaseBean ? ((BaseBean) item).getItemId() + " " + ((BaseBean) item).getName() : item));
					}
				}
			}
		} finally {
			server.stop();
		}
	}

	private static String text(Activity activity, int id) {
		View view = activity.findViewById(id);
		// "-" stands for a missing or non-text view.
		return view instanceof TextView ? ((TextView) view).getText().toString() : "-";
	}
}
