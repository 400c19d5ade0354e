/*
 * Opens the settings and sale tabs, presses back on the sale tab and confirms the exit question.
 * It then checks that both activities finish, the database is closed and the executor is shut
 * down. System.exit is intercepted so the JVM running the tests survives the call.
 */
package com.eltazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class ExitTest {
	@Test
	public void backAndConfirmExitsTheApp() {
		DesktopActivity desktop = Launch.start();
		Activity settings = Launch.tab(desktop, 4);
		Activity sale = Launch.tab(desktop, 0);
		EScaleApplication app = (EScaleApplication) sale.getApplication();
		sale.onBackPressed();
		// Back alone only asks; neither activity finishes until the question is confirmed.
		assertFalse(sale.isFinishing() || settings.isFinishing());
		assertEquals("Exit the app?", ((TextView) Launch.dialog().findViewById(R.id.dialog_message)).getText().toString());

		SecurityManager old = System.getSecurityManager();
		// The manager permits everything except exit, which it turns into a SecurityException
		// carrying the status. exit(0) therefore surfaces as exit 0, and permitting the rest lets
		// the old manager be set back.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkPermission(Permission perm, Object context) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			Launch.dialog().findViewById(R.id.btnConfirm).performClick();
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(old);
		}
		// Idling the main looper runs queued work before the finishing, database and executor
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(sale.isFinishing() && settings.isFinishing());
		assertFalse(app.database.isOpen());
		assertTrue(app.executor.isShutdown());
	}
}
