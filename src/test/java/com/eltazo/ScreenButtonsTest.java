/*
 * Drives two screen buttons. The settings menu button opens a feedback dialog that posts the typed
 * text to the shop server, and the sale screen's contact button starts a dial intent.
 */
package com.eltazo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(AppTestRunner.class)
public class ScreenButtonsTest {
	@Test
	public void feedbackSendsATextAndNothingWhenBlank() {
		ShopServer server = Launch.server(Launch.DATA);
		try {
			Activity settings = Launch.tab(Launch.start(), 4);
			settings.findViewById(R.id.btnMenu).performClick();
			((EditText) Launch.dialog().findViewById(R.id.etFeedBack)).setText("请加上称重打印");
			Launch.click(R.id.btnConfirm);
			assertEquals(List.of("请加上称重打印"), server.feedbacks());
			assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());

			settings.findViewById(R.id.btnMenu).performClick();
			((EditText) Launch.dialog().findViewById(R.id.etFeedBack)).setText("  ");
			Launch.click(R.id.btnConfirm);
			// Whitespace-only text sends nothing and shows no toast, so both counts stay at the
			// first feedback's one.
			assertEquals(1, server.feedbacks().size());
			assertEquals(1, ShadowToast.shownToastCount());
		} finally {
			server.stop();
		}
	}

	@Test
	public void contactButtonDialsTheAppPhone() {
		Activity sale = Launch.tab(Launch.start(), 0);
		sale.findViewById(R.id.btnContactMe).performClick();
		// Nothing is dialled; the test only reads the intent the button starts.
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
	}
}
