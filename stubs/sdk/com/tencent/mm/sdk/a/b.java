/*
 * Stand-in for the WeChat SDK's API object (obfuscated name b): registering an app id and sending
 * a request only record them, in registeredAppId and lastRequest. Nothing leaves the device.
 */
package com.tencent.mm.sdk.a;

public class b {
	public static String registeredAppId;
	public static d lastRequest;

	public void a(String appId) {
		registeredAppId = appId;
	}

	public void a(d request) {
		lastRequest = request;
	}
}
