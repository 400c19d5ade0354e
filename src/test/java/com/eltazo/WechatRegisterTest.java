package com.eltazo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * AppRegister (manifest receiver): WeChat's refresh broadcast asks the WeChat SDK to register the app.
 * With no WeChat installed here, the SDK refuses at its signature check.
 */
@RunWith(AppTestRunner.class)
public class WechatRegisterTest {
	@Test
	public void refreshBroadcastAsksTheSdkToRegisterTheApp() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		shadowOf(Looper.getMainLooper()).idle();
		List<ShadowLog.LogItem> wechat = ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10");
		assertEquals("register app failed for wechat app signature check failed", wechat.get(wechat.size() - 1).msg);
	}
}
