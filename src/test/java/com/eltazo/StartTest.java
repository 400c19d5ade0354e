/*
 * Checks the first start: the desktop shows five labelled tabs with the sale activity under tag
 * "0". A second start still leaves one default user, member and category, so the defaults are
 * stored only once.
 */
package com.eltazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class StartTest {
	@Test
	public void startOpensTheDesktopAndStoresTheDefaultsOnce() {
		DesktopActivity desktop = Launch.start();
		TabWidget tabs = desktop.getTabHost().getTabWidget();
		String[] labels = { "Sale", "Sales records", "Goods", "Location", "Settings" };
		assertEquals(labels.length, tabs.getTabCount());
		for (int i = 0; i < labels.length; i++) {
			assertEquals(labels[i], ((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tab_text)).getText().toString());
		}
		assertEquals("0", desktop.getTabHost().getCurrentTabTag());
		assertTrue(desktop.getLocalActivityManager().getActivity("0") instanceof SaleActivity);

		Launch.start();
		EScaleApplication app = (EScaleApplication) desktop.getApplication();
		assertEquals(1, count(app, "select count(*) from user where _id = '001'"));
		assertEquals(1, count(app, "select count(*) from member where _id = '001'"));
		// The default category id is "001" followed by the device id.
		assertEquals(1, count(app, "select count(*) from category where _id = '001" + com.eltazo.util.DeviceUtils.getDeviceId() + "'"));
	}

	static int count(EScaleApplication app, String sql) {
		// Reads the first column of the first row, so the query must return a row, as count(*)
		// always does.
		Cursor cursor = app.database.rawQuery(sql, null);
		cursor.moveToFirst();
		int n = cursor.getInt(0);
		cursor.close();
		return n;
	}
}
