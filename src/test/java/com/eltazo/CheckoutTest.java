/*
 * Runs checkout on the sale tab end to end against a ShopServer, a proxied SMS service and a
 * contacts provider. Results are read back from the app's SQLite tables, preferences and views.
 * The first test checks out twice: first with a typed phone and the receipt SMS confirmed, then as
 * a walk-in sale with the SMS declined. The second test picks the member from the contacts list
 * instead of typing it. Helpers build goods, open the checkout dialog and reach its nested phone
 * field.
 */
package com.eltazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.telephony.ISms;
import com.eltazo.model.CategoryBean;
import com.eltazo.model.VegetablesBean;
import com.eltazo.util.DateFormats;
import com.eltazo.util.SendReceive;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import shopserver.ShopServer;

@RunWith(AppTestRunner.class)
public class CheckoutTest {
	@Test
	public void checkoutToATypedPhoneSendsTheReceiptThenOneWithNoMember() throws Exception {
		// the phone's SMS service, which Robolectric lacks: answers with defaults (no IMS, GSM splitting)
		ShadowServiceManager.addBinderService("isms", ISms.class, ReflectionHelpers.createDeepProxy(ISms.class));
		// The server is stopped in finally, so a failed assertion does not leave it running for
		// later tests.
		ShopServer server = Launch.server(Launch.DATA);
		try {
			SaleActivity sale = (SaleActivity) Launch.tab(Launch.start(), 0);
			EScaleApplication app = (EScaleApplication) RuntimeEnvironment.getApplication();
			// With an empty cart, checkout only shows a toast; the same dialog stays on top,
			// proving no checkout dialog opened.
			Dialog shown = Launch.dialog();
			sale.findViewById(R.id.btnCheckout).performClick();
			assertEquals("The cart is empty", ShadowToast.getTextOfLatestToast());
			assertSame(shown, Launch.dialog());

			app.cart.addItem(good("v1", "Cabbage", 2.5f), 2f);
			app.cart.addItem(good("v2", "Leek", 3f), 0.5f);
			// The order number is read from preferences before checkout, because checkout clears
			// it to an empty string.
			String order = app.prefs.getString("shoppingno", "");
			Dialog checkout = openCheckout(sale);
			// 2.5 × 2 + 3 × 0.5 = 5.0 + 1.5, shown with two decimals as 6.50.
			assertEquals("6.50", ((TextView) checkout.findViewById(R.id.txtMoney)).getText().toString());
			memberInput(checkout).setText("13912345678");
			// Ticking the SMS box asks first, and confirming that question stores isNeedSendMsg as
			// true.
			checkout.findViewById(R.id.chkSendMessage).performClick();
			Launch.click(R.id.btnConfirm); // "send message?" -> yes
			assertTrue(app.prefs.getBoolean("isNeedSendMsg", false));
			checkout.findViewById(R.id.btnConfirm).performClick();
			Launch.settle();

			// The receipt goes out as a multipart message, so its parts are joined before
			// comparing. Each goods line reads price*weight=amount, for example 2.5*2.0=5.0.
			ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
			assertEquals("13912345678", sms.getDestinationAddress());
			assertEquals("Thank you for shopping at [EScale]. You spent 6.50 yuan. Order no.: " + order
					+ "\nCabbage 2.5*2.0=5.0\nLeek 3.0*0.5=1.5\nhttp://www.shop-server.example/escale.apk", String.join("", sms.getParts()));
			// Firing each sent intent plays the SMS result back to the app. After that no
			// SendReceive receiver is left registered and the checkout toast appears.
			for (PendingIntent sent : sms.getSentIntents()) {
				sent.send();
				Launch.settle();
			}
			assertTrue(shadowOf(app).getRegisteredReceivers().stream().noneMatch(r -> r.broadcastReceiver instanceof SendReceive));
			assertTrue(ShadowToast.showedToast("Checkout done"));
			// Both cart lines are saved as checked detail rows under the order number, with the
			// phone as member id. The member row's id is p followed by the phone.
			assertEquals(2, StartTest.count(app, "select count(*) from shoppingDetail where name = '" + order
					+ "' and ischeck = 1 and memberid = '13912345678'"));
			assertEquals(1, StartTest.count(app, "select count(*) from member where _id = 'p13912345678'"));
			// After checkout the order number is empty, the cart is cleared and the sale tab's
			// total reads 0.00.
			assertEquals("", app.prefs.getString("shoppingno", null));
			assertTrue(app.cart.isEmpty());
			assertEquals("0.00", ((TextView) sale.findViewById(R.id.txtTotalMoney)).getText().toString());

			// no member, and the SMS question answered "no"; order numbers are the time of day
			// (HHmmss), so the next order starts in another second
			while (DateFormats.compactTimeFormat.format(new Date()).equals(order)) {
				Thread.sleep(50);
			}
			app.cart.addItem(good("v3", "Garlic", 4f), 1f);
			order = app.prefs.getString("shoppingno", "");
			checkout = openCheckout(sale);
			CheckBox sendSms = (CheckBox) checkout.findViewById(R.id.chkSendMessage);
			// The box opens checked, carrying the preference the first order saved.
			assertTrue(sendSms.isChecked());
			// The first click unchecks the box. The second checks it again and raises the SMS
			// question; cancelling leaves the box unchecked and stores false.
			sendSms.performClick();
			sendSms.performClick();
			Launch.click(R.id.btnCancel);
			assertFalse(sendSms.isChecked());
			assertFalse(app.prefs.getBoolean("isNeedSendMsg", true));
			checkout.findViewById(R.id.btnConfirm).performClick();
			Launch.settle();
			// With no member entered, the detail row's member id is Walk-in customer.
			assertEquals(1, StartTest.count(app, "select count(*) from shoppingDetail where name = '" + order
					+ "' and ischeck = 1 and memberid = 'Walk-in customer'"));
			// The same params object as before shows that no new SMS was sent.
			assertEquals(sms, shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams());
			assertTrue(app.cart.isEmpty());
		} finally {
			server.stop();
		}
	}

	@Test
	public void aPickedContactIsStoredUnderPAndItsPhone() {
		// The provider below is registered under the contacts authority, so the picker lists its
		// two rows.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		SaleActivity sale = (SaleActivity) Launch.tab(Launch.start(), 0);
		EScaleApplication app = (EScaleApplication) RuntimeEnvironment.getApplication();
		app.cart.addItem(good("v1", "Cabbage", 2.5f), 1f);
		String order = app.prefs.getString("shoppingno", "");
		Dialog checkout = openCheckout(sale);
		checkout.findViewById(R.id.addPeople).performClick();
		ListView contacts = (ListView) Launch.dialog().findViewById(R.id.dialogListView);
		// Position 1 is the second row, so clicking it fills the phone field with 13800000002.
		assertEquals("Wang Li", ((TextView) contacts.getAdapter().getView(1, null, contacts)).getText().toString());
		contacts.performItemClick(null, 1, 1);
		assertEquals("13800000002", memberInput(checkout).getText().toString());
		checkout.findViewById(R.id.btnConfirm).performClick();
		Launch.settle();
		// A picked contact stores the member as p plus the phone, with its name and phone. The
		// detail row takes the contact's name as member id, whereas a typed phone is stored as the
		// member id itself.
		assertEquals(1, StartTest.count(app, "select count(*) from member where _id = 'p13800000002'"
				+ " and name = 'Wang Li' and phone = '13800000002'"));
		assertEquals(1, StartTest.count(app, "select count(*) from shoppingDetail where name = '" + order
				+ "' and memberid = 'Wang Li'"));
	}

	/** The phone's contacts: name and number rows as the contacts provider gives them. */
	public static class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// Every query returns these two rows in columns _id, display_name and data1, whatever
			// the uri, projection or selection.
			MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "display_name", "data1" });
			cursor.addRow(new Object[] { 1, "Chen Bo", "13800000001" });
			cursor.addRow(new Object[] { 2, "Wang Li", "13800000002" });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private static VegetablesBean good(String id, String name, float price) {
		// The price fills both price arguments and the image name is the id plus .jpg; the other
		// arguments are fixed.
		return new VegetablesBean(id, name, price, price, id + ".jpg", new CategoryBean(), 10f, name, 0);
	}

	private static Dialog openCheckout(SaleActivity sale) {
		sale.findViewById(R.id.btnCheckout).performClick();
		Launch.settle();
		return Launch.dialog();
	}

	/** The phone field inside the checkout dialog's ContactView (which carries the same id). */
	private static TextView memberInput(Dialog checkout) {
		// Searching the dialog finds the ContactView first, because a view matches its own id
		// before its children are searched. The helper therefore searches again inside its first
		// child.
		return (TextView) ((ViewGroup) ((ViewGroup) checkout.findViewById(R.id.etMember)).getChildAt(0)).findViewById(R.id.etMember);
	}
}
