/*
 * Checks the sale records tab. The fixture holds two members and four sale lines: three checked
 * and one unchecked. The filter spinner picks what the tab bar groups by (member 0, order 1, user
 * 2, day 3, category 4, good 5). Each pick rebuilds the exCategory bar with "All" first, and in
 * these cases the most recent sale comes first. Clicking a tab lists its checked sales and total.
 * The search box and, for days, the time range narrow the list. Deletes go through a confirm
 * dialog, either per row from the detail dialog or per tab with btnDelete.
 */
package com.eltazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.eltazo.model.CategoryBean;
import com.eltazo.model.DetailBean;
import com.eltazo.model.MemberBean;
import com.eltazo.model.VegetablesBean;
import com.eltazo.util.DeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class SaleRecordTest {
	private EScaleApplication app;
	private DesktopActivity desktop;
	/**
	 * The row id of Bob's checked sale, used to check that the detail-dialog delete removed it.
	 */
	private String bobSale;

	@Test
	public void recordsTabGroupsSearchesShowsAndDeletesCheckedSales() {
		SaleRecordActivity records = startWithSales();
		assertEquals("[All, Bob, Ann]", tabs(records));
		// The unchecked sale (4 × 2 = 8.00) is absent, so the total is 4.50 + 3.00 + 2.00 = 9.50.
		assertEquals("[Bob Cabbage 4.50, Ann Cabbage 3.00, Ann Potato 2.00]", rows(records));
		assertEquals("9.50", text(records, R.id.tvTotalMoney));
		clickTab(records, 2);
		assertEquals("[Ann Cabbage 3.00, Ann Potato 2.00]", rows(records));
		assertEquals("5.00", text(records, R.id.tvTotalMoney));
		// By day, tab 2 is 05-01, the day of both of Ann's sales.
		pick(records, 3);
		assertEquals("[All, 05-02, 05-01]", tabs(records));
		clickTab(records, 2);
		assertEquals("[Ann Cabbage 3.00, Ann Potato 2.00]", rows(records));
		pick(records, 5);
		assertEquals("[All, Cabbage, Potato]", tabs(records));
		clickTab(records, 1);
		// Both cabbage sales: 3 × 1.5 + 2 × 1.5 = 7.50.
		assertEquals("[Bob Cabbage 4.50, Ann Cabbage 3.00]", rows(records));
		assertEquals("7.50", text(records, R.id.tvTotalMoney));

		pick(records, 0);
		// With the member option, the search text matches member names that contain it.
		records.searchEdit.setText("An");
		click(records, R.id.btnSearch);
		assertEquals("[Ann Cabbage 3.00, Ann Potato 2.00]", rows(records));
		pick(records, 3);
		// Only the day option shows the start and end time buttons.
		assertEquals(View.VISIBLE, records.findViewById(R.id.timelayout).getVisibility());
		chooseTime(records, R.id.btnStartTime, 0, 0);
		chooseTime(records, R.id.btnEndTime, 23, 59);
		assertEquals("2024-05-02 00:00:00", text(records, R.id.btnStartTime));
		assertEquals("2024-05-02 23:59:00", text(records, R.id.btnEndTime));
		click(records, R.id.btnSearch);
		// The 00:00–23:59 range on 05-02 keeps Bob's 10:30 sale; his 11:00 line is unchecked and
		// never listed.
		assertEquals("[Bob Cabbage 4.50]", rows(records));

		((ListView) records.findViewById(R.id.saleRecordLV)).performItemClick(null, 0, 0);
		Launch.settle();
		// The dialog shows the amount as 4.5 while the list row shows 4.50.
		assertEquals("Cabbage 2024-05-02 10:30:00 1030002 Leaf 4.5 Bob", text(Launch.dialog(), R.id.tvName) + " "
				+ text(Launch.dialog(), R.id.tvTime) + " " + text(Launch.dialog(), R.id.tvOrder) + " "
				+ text(Launch.dialog(), R.id.tvCategory) + " " + text(Launch.dialog(), R.id.tvMoney) + " "
				+ text(Launch.dialog(), R.id.tvMember));
		// btn3 dials and btn4 texts the member's number 777, and the text carries the sale amount.
		Launch.click(R.id.btn3);
		assertEquals("tel:777", shadowOf(app).getNextStartedActivity().getDataString());
		Launch.click(R.id.btn4);
		Intent sms = shadowOf(app).getNextStartedActivity();
		assertEquals("smsto:777", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("4.50"));
		// The first confirm in the detail dialog only asks, and the second one deletes.
		Launch.click(R.id.btnConfirm);
		assertEquals("Delete Cabbage?", text(Launch.dialog(), R.id.dialog_message));
		Launch.click(R.id.btnConfirm);
		assertEquals("[]", rows(records));
		assertEquals(0, count("_id = " + bobSale));

		pick(records, 0);
		// Bob has no checked sale left, so tab 1 is now Ann.
		clickTab(records, 1);
		assertEquals("[Ann Cabbage 3.00, Ann Potato 2.00]", rows(records));
		click(records, R.id.btnDelete);
		Launch.click(R.id.btnConfirm);
		assertEquals("[]", rows(records));
		assertEquals(0, count("memberid = 'Ann'"));
		// A tab delete removes only checked lines, so Bob's unchecked line survives.
		assertEquals(1, count("ischeck = 0"));
	}

	@Test
	public void tabsAndListsHoldOnlyCheckedSalesOfThePickedValue() {
		SaleRecordActivity records = startWithSales();
		assertEquals("9.50", text(records, R.id.tvTotalMoney));
		pick(records, 1);
		// Order numbers are grouped, so Ann's two lines share tab 0900001.
		assertEquals("[All, 1030002, 0900001]", tabs(records));
		clickTab(records, 2);
		assertEquals("[Ann Cabbage 3.00, Ann Potato 2.00]", rows(records));
		records.searchEdit.setText("030");
		click(records, R.id.btnSearch);
		// With the order option, the search matches order numbers that contain the text.
		assertEquals("[Bob Cabbage 4.50]", rows(records));
		pick(records, 2);
		// All sales were stored with the same default user, so one tab holds the whole 9.50.
		assertEquals("[All, Cashier]", tabs(records));
		clickTab(records, 1);
		assertEquals("9.50", text(records, R.id.tvTotalMoney));
		pick(records, 4);
		assertEquals("[All, Leaf, Other]", tabs(records));
		clickTab(records, 2);
		// Other holds the potato sales; Bob's potato line is unchecked, so only Ann's remains.
		assertEquals("[Ann Potato 2.00]", rows(records));
	}

	@Test
	public void aTabListsTotalsAndDeletesOnlyTheSalesOfItsValueNotOfValuesEndingInIt() {
		SaleRecordActivity records = startWithSales();
		MemberBean joAnn = new MemberBean("p888", "Jo Ann", "888");
		assertTrue(app.memberRepo.insertItem(joAnn));
		// 3 × 2 = 6.00, which would raise Ann's total to 11.00 if it matched by suffix.
		sale("1200004", new VegetablesBean("v2", "Potato", 2, 2, "v2.png", app.defaultCategory, 50, "potato", 0),
				"2024-05-02 12:00:00", 3, joAnn, true);
		pick(records, 0);
		assertEquals("[All, Jo Ann, Bob, Ann]", tabs(records));
		clickTab(records, 3);
		assertEquals("[Ann Cabbage 3.00, Ann Potato 2.00]", rows(records));
		assertEquals("5.00", text(records, R.id.tvTotalMoney));
		click(records, R.id.btnDelete);
		Launch.click(R.id.btnConfirm);
		// Deleting Ann's tab leaves Jo Ann's sale in place.
		assertEquals(1, count("memberid = 'Jo Ann'"));
	}

	@Test
	public void deleteRemovesOnlyTheConfirmedSalesAndKeepsTheOpenOrder() {
		SaleRecordActivity records = startWithSales();
		ListView list = (ListView) records.findViewById(R.id.saleRecordLV);
		// Row 2 is Ann's potato. Cancelling the delete question and then the tab delete must leave
		// all four lines.
		list.performItemClick(null, 2, 2);
		Launch.click(R.id.btnConfirm);
		Launch.click(R.id.btnCancel);
		click(records, R.id.btnDelete);
		Launch.click(R.id.btnCancel);
		assertEquals(4, count("1 = 1"));
		String[] vegetables = { "Potato", "Cabbage" };
		for (int i = 0; i < 2; i++) {
			String vegetable = vegetables[i];
			// Rows 2 and then 1 are always Ann's last remaining row, so each click picks the good
			// in vegetables[i].
			list.performItemClick(null, 2 - i, 2 - i);
			Launch.click(R.id.btnConfirm);
			assertEquals("Delete " + vegetable + "?", text(Launch.dialog(), R.id.dialog_message));
			Launch.click(R.id.btnConfirm);
			assertEquals(0, count("memberid = 'Ann' and vid = '" + vegetable + "'"));
		}
		assertEquals("[Bob Cabbage 4.50]", rows(records));
		click(records, R.id.btnDelete);
		Launch.click(R.id.btnConfirm);
		assertEquals("[]", rows(records));
		// Only the unchecked line of the open order remains in the table.
		assertEquals(1, count("1 = 1"));
		assertEquals(1, count("ischeck = 0 and memberid = 'Bob'"));
	}

	/** Starts the app, stores goods of two categories, two members, three checked sales of them on two days and one unchecked line, and opens the records tab. */
	private SaleRecordActivity startWithSales() {
		desktop = Launch.start();
		app = (EScaleApplication) desktop.getApplication();
		// A category owned by this device, so cabbage groups as Leaf and potato under the default
		// category.
		CategoryBean leaf = new CategoryBean("leaf", "Leaf", DeviceUtils.getDeviceId(), "self");
		app.categoryRepo.insertItem(leaf);
		VegetablesBean cabbage = new VegetablesBean("v1", "Cabbage", 1.5f, 1.5f, "v1.png", leaf, 50, "cabbage", 0);
		VegetablesBean potato = new VegetablesBean("v2", "Potato", 2, 2, "v2.png", app.defaultCategory, 50, "potato", 0);
		MemberBean ann = new MemberBean("p555", "Ann", "555");
		MemberBean bob = new MemberBean("p777", "Bob", "777");
		assertTrue(app.vegetableRepo.insertItem(cabbage) && app.vegetableRepo.insertItem(potato)
				&& app.memberRepo.insertItem(ann) && app.memberRepo.insertItem(bob));
		// Ann's two sales share order 0900001 on 05-01. Bob has one checked sale on 05-02 and one
		// unchecked line later that day.
		sale("0900001", potato, "2024-05-01 09:00:00", 1, ann, true);
		sale("0900001", cabbage, "2024-05-01 09:01:00", 2, ann, true);
		bobSale = sale("1030002", cabbage, "2024-05-02 10:30:00", 3, bob, true);
		sale("1100003", potato, "2024-05-02 11:00:00", 4, bob, false);
		// Launch.tab has settled already; the second settle lets the tab's own loads finish after
		// the rows inserted above.
		SaleRecordActivity records = (SaleRecordActivity) Launch.tab(desktop, 1);
		Launch.settle();
		return records;
	}

	private String sale(String order, VegetablesBean v, String time, float count, MemberBean m, boolean checked) {
		// The price comes from the good's real price, and every sale uses the app's default user.
		DetailBean detail = new DetailBean(order, v, time, count, v.getRealPrice(), app.defaultUser, m, checked);
		assertTrue(app.detailRepo.insertItem(detail));
		return detail.getItemId();
	}

	private int count(String where) {
		// The where text is appended to the SQL unchanged, so callers quote string values
		// themselves.
		return StartTest.count(app, "select count(*) from shoppingDetail where " + where);
	}

	private static void pick(SaleRecordActivity records, int option) {
		Spinner filter = (Spinner) records.findViewById(R.id.btnFilter);
		// The listener is called directly with the option as the position, and then the loads it
		// starts are settled.
		filter.getOnItemSelectedListener().onItemSelected(filter, null, option, option);
		Launch.settle();
	}

	private static void click(SaleRecordActivity records, int id) {
		records.findViewById(id).performClick();
		Launch.settle();
	}

	private static void clickTab(SaleRecordActivity records, int i) {
		((LinearLayout) records.findViewById(R.id.exCategory)).getChildAt(i).performClick();
		Launch.settle();
	}

	private static String tabs(SaleRecordActivity records) {
		LinearLayout bar = (LinearLayout) records.findViewById(R.id.exCategory);
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < bar.getChildCount(); i++) {
			labels.add(((TextView) bar.getChildAt(i)).getText().toString());
		}
		return labels.toString();
	}

	/** The list's rows: member, good, amount. */
	private static String rows(SaleRecordActivity records) {
		ListView list = (ListView) records.findViewById(R.id.saleRecordLV);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built through the adapter, so all rows are read without a layout pass.
			View row = list.getAdapter().getView(i, null, list);
			// The row shows the member name in btndDelete, the good in txtVegetablesID and the
			// amount in txtShoppingTotal.
			rows.add(text(row, R.id.btndDelete) + " " + text(row, R.id.txtVegetablesID) + " " + text(row, R.id.txtShoppingTotal));
		}
		return rows.toString();
	}

	/** Opens the start or end time dialog, picks 2024-05-02 hour:minute and confirms. */
	private static void chooseTime(SaleRecordActivity records, int button, int hour, int minute) {
		click(records, button);
		((DatePicker) Launch.dialog().findViewById(R.id.dpDate)).updateDate(2024, 4, 2);
		TimePicker time = (TimePicker) Launch.dialog().findViewById(R.id.tpTime);
		time.setHour(hour);
		time.setMinute(minute);
		Launch.click(R.id.btnConfirm);
	}

	private static String text(Object holder, int id) {
		// Finds the view in a row view, a dialog or an activity, whichever holder is given.
		View view = holder instanceof View ? ((View) holder).findViewById(id)
				: holder instanceof android.app.Dialog ? ((android.app.Dialog) holder).findViewById(id)
						: ((android.app.Activity) holder).findViewById(id);
		return ((TextView) view).getText().toString();
	}
}
