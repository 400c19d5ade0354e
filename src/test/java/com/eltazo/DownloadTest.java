/*
 * Exercises the download dialog opened from the goods tab. It fetches public categories and goods
 * from ShopServer, or falls back to what the database holds, and lists them under category tabs.
 * On confirm it marks the ticked goods and their categories as the shop's own. The repositories'
 * loadItems is also driven directly, to check how ids, shopinfo and image paths are rewritten with
 * the device id. Assertions read dialog views, the sale tab, and table rows through the rows
 * helper.
 */
package com.eltazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltazo.model.BaseBean;
import com.eltazo.myview.dialog.DownloadDialog;
import com.eltazo.util.DeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

/** Goods tab, "add from catalogue": download the public goods, pick some, confirm. */
@RunWith(AppTestRunner.class)
public class DownloadTest {
	@Test
	public void downloadPickTwoGoodsOfOneCategoryAndConfirmShowsThemOnTheSaleTab() {
		ShopServer server = Launch.server(Launch.DATA);
		try {
			DesktopActivity desktop = Launch.start();
			Dialog dialog = open(Launch.tab(desktop, 2));
			// The tabs begin with All and Other, followed by the downloaded categories.
			assertEquals(Arrays.asList("All", "Other", "叶菜类", "根茎类"), texts(dialog.findViewById(R.id.exCategory)));
			// After picking 叶菜类, the list holds only that category's two goods.
			pickTab(dialog, "叶菜类");
			assertEquals(Arrays.asList("白菜", "菠菜"), names(list(dialog)));
			tick(dialog, 0);
			tick(dialog, 1);
			dialog.findViewById(R.id.btnConfirm).performClick();
			Launch.settle();
			assertFalse(dialog.isShowing());

			// The sale tab shows the picked goods and adds a Frequent tab. Among the categories
			// only the picked goods' one appears, so 根茎类 is absent.
			Activity sale = Launch.tab(desktop, 0);
			Launch.settle();
			assertEquals(Arrays.asList("All", "Frequent", "Other", "叶菜类"), texts(sale.findViewById(R.id.exCategory)));
			assertEquals(Arrays.asList("白菜", "菠菜"), names((AdapterView<?>) sale.findViewById(R.id.gvVegetables)));
		} finally {
			server.stop();
		}
	}

	@Test
	public void openingTheDialogListsEachGoodOnce() {
		ShopServer server = Launch.server(Launch.DATA);
		try {
			List<String> names = names(list(open(Launch.tab(Launch.start(), 2))));
			// Sorting with null uses natural String order, so list order does not matter. Three
			// names means no good is listed twice.
			names.sort(null);
			assertEquals(Arrays.asList("土豆", "白菜", "菠菜"), names);
		} finally {
			server.stop();
		}
	}

	@Test
	public void loadItemsAppendsTheDeviceIdOnceAndStoresForThisDevice() {
		EScaleApplication app = (EScaleApplication) RuntimeEnvironment.getApplication();
		String goods = "[" + good("12", "7") + "," + good("13" + self(), "7" + self()) + "]";
		// Loading the same JSON twice checks that a second load neither duplicates rows nor
		// appends the device id again.
		for (int i = 0; i < 2; i++) {
			app.categoryRepo.loadItems("[{\"_id\":\"7\",\"name\":\"C\",\"shopinfo\":\"public\",\"shoptype\":\"t\",\"isself\":1}]", true);
			app.vegetableRepo.loadItems(goods, true);
		}
		// Ids not ending in the device id get it appended, so 12 and 7 gain it while 13 plus id is
		// kept. shopinfo becomes the device id, and imagepath becomes the new id plus .png in
		// place of x.png. A row 001 plus id with isself 1 is expected as well.
		assertEquals(Arrays.asList("001" + self() + " 1 " + self(), "7" + self() + " 0 " + self()),
				rows(app, "select _id, isself, shopinfo from category order by _id"));
		assertEquals(Arrays.asList("12" + self() + " 7" + self() + " " + self() + " 12" + self() + ".png",
				"13" + self() + " 7" + self() + " " + self() + " 13" + self() + ".png"),
				rows(app, "select _id, categoryid, shopinfo, imagepath from vegetables order by _id"));
	}

	@Test
	public void confirmShowsTheCategoriesOfPickedGoodsAndHidesTheOthers() {
		ShopServer server = Launch.server(Launch.DATA);
		try {
			EScaleApplication app = (EScaleApplication) RuntimeEnvironment.getApplication();
			Activity goods = Launch.tab(Launch.start(), 2);
			Dialog dialog = open(goods);
			pickTab(dialog, "根茎类");
			TextView toggle = (TextView) dialog.findViewById(R.id.btnCancel);
			// The cancel button toggles between selecting and deselecting all goods of the current
			// tab; after one click, row 0 is ticked.
			assertEquals("Select all", toggle.getText().toString());
			toggle.performClick();
			assertEquals("Deselect all", toggle.getText().toString());
			assertEquals(true, ((CheckBox) row(dialog, 0).findViewById(R.id.txtkc)).isChecked());
			dialog.findViewById(R.id.btnConfirm).performClick();
			Launch.settle();
			// After confirming, isself is 1 for 001 plus the device id and for the category
			// holding the ticked good, and 0 for the other downloaded category.
			assertEquals(Arrays.asList("001" + self() + " 1", "1001" + self() + " 0", "1002" + self() + " 1"),
					rows(app, "select _id, isself from category order by _id"));

			// The reopened dialog shows the stored choice ticked, so ticking row 0 of 根茎类 removes
			// it while row 1 of 叶菜类 is added. The category flags swap, and bcbocai plus the device
			// id becomes the only own good.
			dialog = open(goods);
			pickTab(dialog, "根茎类");
			tick(dialog, 0);
			pickTab(dialog, "叶菜类");
			tick(dialog, 1);
			dialog.findViewById(R.id.btnConfirm).performClick();
			Launch.settle();
			assertEquals(Arrays.asList("001" + self() + " 1", "1001" + self() + " 1", "1002" + self() + " 0"),
					rows(app, "select _id, isself from category order by _id"));
			assertEquals(Arrays.asList("bcbocai" + self()), rows(app, "select _id from vegetables where isself = 1"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void withTheServerDownTheDialogOpensWithWhatIsStored() {
		// No server is started here, so the dialog opens from the category and goods rows loaded
		// into the database.
		EScaleApplication app = (EScaleApplication) RuntimeEnvironment.getApplication();
		app.categoryRepo.loadItems("[{\"_id\":\"7\",\"name\":\"C\",\"shopinfo\":\"public\",\"shoptype\":\"t\",\"isself\":0}]", true);
		app.vegetableRepo.loadItems("[" + good("12", "7") + "]", true);
		Dialog dialog = open(Launch.tab(Launch.start(), 2));
		assertEquals(Arrays.asList("All", "Other", "C"), texts(dialog.findViewById(R.id.exCategory)));
		pickTab(dialog, "C");
		// good() names a good G plus the first two characters of its id, so id 12 gives G12.
		assertEquals(Arrays.asList("G12"), names(list(dialog)));
	}

	@Test
	public void confirmingAllWithAGoodWhoseCategoryIsNotStoredLeavesNoTransactionOpen() {
		EScaleApplication app = (EScaleApplication) RuntimeEnvironment.getApplication();
		// Category 9 has no stored row. Selecting all and confirming must still leave the database
		// outside any transaction.
		app.vegetableRepo.loadItems("[" + good("14", "9") + "]", true);
		Dialog dialog = open(Launch.tab(Launch.start(), 2));
		assertEquals(Arrays.asList("G14"), names(list(dialog)));
		dialog.findViewById(R.id.btnCancel).performClick();
		dialog.findViewById(R.id.btnConfirm).performClick();
		Launch.settle();
		assertFalse(app.database.inTransaction());
	}

	private static String self() {
		return DeviceUtils.getDeviceId();
	}

	private static String good(String id, String category) {
		// The name uses only the first two id characters, so an id that already ends in the device
		// id still gives a short name such as G13.
		return "{\"_id\":\"" + id + "\",\"name\":\"G" + id.substring(0, 2) + "\",\"realPrice\":2,\"imagepath\":\"x.png\",\"saleCount\":1,"
				+ "\"categoryid\":\"" + category + "\",\"shopinfo\":\"public\",\"shoptype\":\"t\",\"unit\":\"kg\",\"isself\":0}";
	}

	/** Goods tab: "add" -> "from catalogue"; returns the download dialog once its downloads and lists are done. */
	private static Dialog open(Activity goods) {
		goods.findViewById(R.id.btnAddVegetable).performClick();
		Launch.settle();
		// In the chooser, confirm picks the catalogue. The last DownloadDialog among the shown
		// dialogs is returned, or null when none was shown.
		Launch.click(R.id.btnConfirm);
		Dialog dialog = null;
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			dialog = shown instanceof DownloadDialog ? shown : dialog;
		}
		return dialog;
	}

	private static void pickTab(Dialog dialog, String name) {
		LinearLayout tabs = (LinearLayout) dialog.findViewById(R.id.exCategory);
		// The tab is found by its label. A missing label gives index -1, and getChildAt then
		// returns null.
		tabs.getChildAt(texts(tabs).indexOf(name)).performClick();
		Launch.settle();
	}

	private static ListView list(Dialog dialog) {
		return (ListView) dialog.findViewById(R.id.lvVegetables);
	}

	private static android.view.View row(Dialog dialog, int i) {
		// A null convertView makes the adapter build a fresh row bound to position i, so clicks on
		// it act on that good.
		return list(dialog).getAdapter().getView(i, null, list(dialog));
	}

	private static void tick(Dialog dialog, int i) {
		row(dialog, i).findViewById(R.id.txtkc).performClick();
	}

	private static List<String> texts(android.view.View group) {
		List<String> texts = new ArrayList<>();
		// Each child is cast to TextView, so the tab strip must hold only text views.
		for (int i = 0; i < ((LinearLayout) group).getChildCount(); i++) {
			texts.add(((TextView) ((LinearLayout) group).getChildAt(i)).getText().toString());
		}
		return texts;
	}

	private static List<String> names(AdapterView<?> view) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			names.add(((BaseBean) view.getAdapter().getItem(i)).getName());
		}
		return names;
	}

	private static List<String> rows(EScaleApplication app, String sql) {
		List<String> rows = new ArrayList<>();
		Cursor cursor = app.database.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			// Every column is read as a string and joined with single spaces, so integer columns
			// appear as text, such as 1.
			StringBuilder row = new StringBuilder(cursor.getString(0));
			for (int i = 1; i < cursor.getColumnCount(); i++) {
				row.append(' ').append(cursor.getString(i));
			}
			rows.add(row.toString());
		}
		cursor.close();
		return rows;
	}
}
