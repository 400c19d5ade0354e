package com.eltazo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.sdk.a.b;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** AppRegister (manifest receiver): WeChat's refresh broadcast registers the app id with WeChat. */
@RunWith(AppTestRunner.class)
public class WechatRegisterTest {
	@Test
	public void refreshBroadcastRegistersTheAppId() {
		b.registeredAppId = null;
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("YOUR_WECHAT_APP_ID", b.registeredAppId);
	}
}
