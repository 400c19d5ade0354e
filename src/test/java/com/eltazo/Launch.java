package com.eltazo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;

import shopserver.ShopServer;

/** Starts the app as its launcher does (SplashActivity, then the desktop) and lets its background requests finish. */
public final class Launch {
	public static final File DATA = new File("stubs/server/data");

	private Launch() {
	}

	public static ShopServer server(File dataDir) {
		return new ShopServer(dataDir).start(80);
	}

	public static DesktopActivity start() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		settle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		Intent next = shadowOf(splash).getNextStartedActivity();
		DesktopActivity desktop = Robolectric.buildActivity(DesktopActivity.class, next).setup().get();
		settle();
		return desktop;
	}

	/** Runs the main looper until the app's executor, the adapters' page loads (LoadTask threads) and the looper are all idle. */
	public static void settle() {
		EScaleApplication app = (EScaleApplication) org.robolectric.RuntimeEnvironment.getApplication();
		ThreadPoolExecutor executor = (ThreadPoolExecutor) app.executor;
		long end = System.currentTimeMillis() + 15000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		} while ((executor.getActiveCount() > 0 || !executor.getQueue().isEmpty() || loading()
				|| !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean loading() {
		return Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.stream(stack)
				.anyMatch(frame -> frame.getClassName().equals("com.eltazo.adapter.LoadTask")));
	}

	/** The dialog shown last. */
	public static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Clicks the view with this id in the dialog shown last (e.g. R.id.btnConfirm, R.id.btnCancel). */
	public static void click(int id) {
		dialog().findViewById(id).performClick();
		settle();
	}

	/** Selects tab i of the desktop and returns the activity it embeds (null for the map tab). */
	public static Activity tab(DesktopActivity desktop, int i) {
		desktop.getTabHost().setCurrentTab(i);
		settle();
		return desktop.getLocalActivityManager().getActivity(String.valueOf(i));
	}
}
