/*
 * Checks what start fetches from the shop server. Started with no server, the app still opens the
 * sale tab and stores neither the notice nor any shops. Started again against a server pointed at
 * a temporary folder, it keeps the config values in prefs and the shops in their served order.
 */
package com.eltazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eltazo.model.ShopInfoBean;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(AppTestRunner.class)
public class StartFetchTest {
	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	@Test
	public void startFetchesConfigAndShopsAndOpensWithTheServerDown() throws Exception {
		EScaleApplication app = (EScaleApplication) RuntimeEnvironment.getApplication();
		// No server is running yet, yet the desktop still opens with the sale activity under tag
		// "0".
		DesktopActivity desktop = Launch.start();
		assertTrue(desktop.getLocalActivityManager().getActivity("0") instanceof SaleActivity);
		assertFalse(app.prefs.contains("information"));
		assertNull(app.shopInfoRepo.getItems());

		Files.writeString(data.getRoot().toPath().resolve("config.json"),
				"{\"information\": \"今日白菜特价\", \"ShopCount\": \"7\", \"version\": \"2.1\"}");
		Files.writeString(data.getRoot().toPath().resolve("shops.json"),
				"[{\"_id\": \"s1\", \"name\": \"海港菜店\"}, {\"_id\": \"s2\", \"name\": \"站前菜店\"}]");
		// The server is pointed at the folder holding the two files just written.
		ShopServer server = Launch.server(data.getRoot());
		try {
			Launch.start();
		} finally {
			server.stop();
		}
		assertEquals("今日白菜特价", app.prefs.getString("information", null));
		assertEquals("7", app.prefs.getString("ShopCount", null));
		assertEquals("2.1", app.prefs.getString("version", null));
		List<String> shops = new ArrayList<>();
		// Each shop reads as its id and name, in the repository's order.
		for (Object shop : app.shopInfoRepo.getItems()) {
			shops.add(((ShopInfoBean) shop).getItemId() + " " + ((ShopInfoBean) shop).getName());
		}
		assertEquals(List.of("s1 海港菜店", "s2 站前菜店"), shops);
	}
}
