/*
 * Drives the sale screen against a local shop server that serve() starts and stop() shuts after
 * each test. Each test seeds goods through open(), category() and good(), then works the tab
 * strip, the search box, the count dialog and the cart, and checks the result through SQL counts,
 * preferences and the total label. sell() opens the count dialog from a row's image, types a count
 * and confirms it.
 */
package com.eltazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltazo.model.CategoryBean;
import com.eltazo.model.VegetablesBean;
import com.eltazo.myview.dialog.CountInputDialog;
import com.eltazo.util.DeviceUtils;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Sale tab: category tabs, search, the count dialog into the cart, the stock rule and the open order. */
@RunWith(AppTestRunner.class)
public class SaleTabTest {
	private final EScaleApplication app = (EScaleApplication) RuntimeEnvironment.getApplication();
	/**
	 * Every seeded category and good id ends with it, and goods get it as their shop info, so ids
	 * stay unique to this device.
	 */
	private final String self = DeviceUtils.getDeviceId();
	private ShopServer server;

	@Before
	public void serve() {
		server = Launch.server(Launch.DATA);
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void browseSearchAndSellIntoTheCart() {
		SaleActivity sale = open(10);
		LinearLayout tabs = (LinearLayout) sale.findViewById(R.id.exCategory);
		// Labels are joined by single spaces: All and Frequent come first, Leaf appears as a whole
		// word, and " Root" shows that Root is not first; the joined labels are the failure
		// message.
		assertTrue(labels(tabs), labels(tabs).matches("All Frequent .*\\bLeaf\\b.*") && labels(tabs).contains(" Root"));
		assertEquals(2, grid(sale).getCount());

		search(sale, "cabb");
		assertEquals("Cabbage", ((VegetablesBean) grid(sale).getItemAtPosition(0)).getName());
		assertEquals(1, grid(sale).getCount());
		// A term with an apostrophe simply matches nothing.
		search(sale, "o'b");
		assertEquals(0, grid(sale).getCount());
		// Child 4 is expected to be a category without goods, which reveals the no-data panel.
		tabs.getChildAt(4).performClick();
		Launch.settle();
		assertEquals(View.VISIBLE, sale.findViewById(R.id.lnNodata).getVisibility());
		// All lists both goods again, so a tab click drops the earlier search term.
		tabs.getChildAt(0).performClick();
		Launch.settle();
		assertEquals(2, grid(sale).getCount());

		// Clicking the name opens a dialog titled with the good; confirming it adds nothing to the
		// cart.
		row(sale, 0).findViewById(R.id.txtVegetablesName).performClick();
		assertEquals("Cabbage", ((TextView) Launch.dialog().findViewById(R.id.dialogTitle)).getText().toString());
		Launch.click(R.id.btnConfirm);

		// With stock 10, selling 4 leaves 6, so the following 7 is refused with the toast and only
		// the 4 reaches the cart.
		sell(sale, 0, "4");
		sell(sale, 0, "7");
		assertTrue(ShadowToast.showedToast(sale.getString(R.string.toast_not_enought_kc)));
		String order = app.prefs.getString("shoppingno", "");
		assertEquals(1, count("select count(*) from shoppingDetail where name = '" + order + "' and vcount = 4"));
		// saleCount holds the stock left: 10 - 4 = 6.
		assertEquals(1, count("select count(*) from vegetables where name = 'Cabbage' and saleCount = 6 and clickCount = 1"));
		// 4 × 2.5 = 10.00.
		assertEquals("10.00", text(sale, R.id.txtTotalMoney));
		tabs.getChildAt(1).performClick();
		Launch.settle();
		assertEquals(1, grid(sale).getCount());

		ListView cart = (ListView) sale.findViewById(R.id.lvShoppingDetail);
		assertEquals(1, cart.getAdapter().getCount());
		cart.getAdapter().getView(0, null, cart).findViewById(R.id.btndDelete).performClick();
		assertEquals("Delete Cabbage?", ((TextView) Launch.dialog().findViewById(R.id.dialog_message)).getText().toString());
		Launch.click(R.id.btnConfirm);
		assertEquals(0, cart.getAdapter().getCount());
		// Deleting the line also removes its shoppingDetail row and resets the total.
		assertEquals(0, count("select count(*) from shoppingDetail"));
		assertEquals("0.00", text(sale, R.id.txtTotalMoney));
	}

	@Test
	public void countAboveTheStockIsRefusedAndNoStockGivesTheToast() {
		// With no stock, the label invites a change and the image gives the toast instead of the
		// count dialog.
		SaleActivity sale = open(0);
		assertEquals(sale.getString(R.string.label_click_for_change_kc), ((TextView) row(sale, 0).findViewById(R.id.txtkc)).getText().toString());
		row(sale, 0).findViewById(R.id.txtimagePath).performClick();
		assertEquals(sale.getString(R.string.toast_not_enought_kc), ShadowToast.getTextOfLatestToast());
		assertFalse(Launch.dialog() instanceof CountInputDialog);

		// Non-numeric stock sets an error on the field and keeps the dialog open.
		row(sale, 0).findViewById(R.id.txtkc).performClick();
		EditText stock = (EditText) Launch.dialog().findViewById(R.id.tvCount);
		stock.setText("lots");
		Launch.click(R.id.btnConfirm);
		assertNotNull(stock.getError());
		assertTrue(Launch.dialog().isShowing());
		stock.setText("2.5");
		Launch.click(R.id.btnConfirm);
		assertEquals("2.5 kg", ((TextView) row(sale, 0).findViewById(R.id.txtkc)).getText().toString());

		// 3 exceeds the 2.5 in stock, so there is no cart line and no order number, and neither
		// stock nor clickCount changes.
		sell(sale, 0, "3");
		assertTrue(ShadowToast.showedToast(sale.getString(R.string.toast_not_enought_kc)));
		assertTrue(app.cart.isEmpty());
		assertEquals("", app.prefs.getString("shoppingno", ""));
		assertEquals(1, count("select count(*) from vegetables where name = 'Cabbage' and saleCount = 2.5 and clickCount = 0"));

		// A count equal to the stock is accepted, leaving 2.5 - 2.5 = 0.
		sell(sale, 0, "2.5");
		assertEquals(1, app.cart.getCartItems().size());
		assertEquals(1, count("select count(*) from vegetables where name = 'Cabbage' and saleCount = 0"));
		assertEquals(sale.getString(R.string.label_click_for_change_kc), ((TextView) row(sale, 0).findViewById(R.id.txtkc)).getText().toString());
	}

	@Test
	public void theStockDialogShowsTheStockOfAGoodWithNoPrice() {
		DesktopActivity desktop = Launch.start();
		good("Leek", category("Leaf"), 5, -1f);
		app.notifyHandlers(3);
		Launch.settle();
		SaleActivity sale = (SaleActivity) Launch.tab(desktop, 0);
		row(sale, 0).findViewById(R.id.txtkc).performClick();
		// The dialog prefills the stock with two decimals even though the price is -1.
		assertEquals("5.00", ((EditText) Launch.dialog().findViewById(R.id.tvCount)).getText().toString());
	}

	@Test
	public void openOrderComesBackAfterARestart() {
		// 1.5 × 2.5 = 3.75; the order number is kept under "shoppingno".
		sell(open(10), 0, "1.5");
		String order = app.prefs.getString("shoppingno", "");

		// Running onCreate again and starting a new desktop mimics an app restart.
		app.onCreate();
		SaleActivity sale = (SaleActivity) Launch.tab(Launch.start(), 0);
		Launch.settle();
		ListView cart = (ListView) sale.findViewById(R.id.lvShoppingDetail);
		assertEquals(1, cart.getAdapter().getCount());
		View line = cart.getAdapter().getView(0, null, cart);
		assertEquals("Cabbage", ((TextView) line.findViewById(R.id.txtVegetablesID)).getText().toString());
		assertEquals("3.75", text(sale, R.id.txtTotalMoney));

		// Selling 2 joins the same order, adding a second row and bringing the total to 3.75 + 2 ×
		// 2.5 = 8.75.
		sell(sale, 0, "2");
		assertEquals(order, app.prefs.getString("shoppingno", ""));
		assertEquals(2, count("select count(*) from shoppingDetail where name = '" + order + "'"));
		assertEquals("8.75", text(sale, R.id.txtTotalMoney));
	}

	/** Starts the app, stores two categories of this device (Leaf with Cabbage and Potato, Root empty) and reloads the screens. */
	private SaleActivity open(float cabbageStock) {
		DesktopActivity desktop = Launch.start();
		CategoryBean leaf = category("Leaf");
		category("Root");
		good("Cabbage", leaf, cabbageStock, 2.5f);
		good("Potato", leaf, 5, 3f);
		// The goods are stored after the desktop is up, so the screens must reload and the looper
		// settle before the grid shows them.
		app.notifyHandlers(3);
		Launch.settle();
		return (SaleActivity) Launch.tab(desktop, 0);
	}

	private CategoryBean category(String name) {
		CategoryBean category = new CategoryBean(name + self, name, self, "self");
		category.setPosition(1);
		app.categoryRepo.insertItem(category);
		return category;
	}

	private void good(String name, CategoryBean category, float stock, float price) {
		String id = name + self;
		VegetablesBean good = new VegetablesBean(id, name, price, price, id + ".png", category, stock, id + name, 0);
		good.setShopInfo(self);
		good.setOrder(1);
		app.vegetableRepo.insertItem(good);
	}

	/**
	 * Settling lets the dialog appear before its field is filled.
	 */
	private static void sell(SaleActivity sale, int position, String count) {
		row(sale, position).findViewById(R.id.txtimagePath).performClick();
		Launch.settle();
		((EditText) Launch.dialog().findViewById(R.id.tvCount)).setText(count);
		Launch.click(R.id.btnConfirm);
	}

	private static void search(SaleActivity sale, String text) {
		((EditText) sale.findViewById(R.id.searchEdit)).setText(text);
		sale.findViewById(R.id.btnAdd).performClick();
		Launch.settle();
	}

	private static GridView grid(SaleActivity sale) {
		return (GridView) sale.findViewById(R.id.gvVegetables);
	}

	private static View row(SaleActivity sale, int position) {
		// Builds a fresh, unrecycled view on each call, so it binds the current data.
		View row = grid(sale).getAdapter().getView(position, null, grid(sale));
		Launch.settle();
		return row;
	}

	private static String text(SaleActivity sale, int id) {
		return ((TextView) sale.findViewById(id)).getText().toString();
	}

	private static String labels(LinearLayout tabs) {
		StringBuilder labels = new StringBuilder();
		for (int i = 0; i < tabs.getChildCount(); i++) {
			labels.append(i == 0 ? "" : " ").append(((TextView) tabs.getChildAt(i)).getText());
		}
		return labels.toString();
	}

	private int count(String sql) {
		return StartTest.count(app, sql);
	}
}
