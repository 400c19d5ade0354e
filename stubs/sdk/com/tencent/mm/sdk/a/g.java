/*
 * Stand-in for the WeChat SDK's media message (obfuscated name g): its object and description.
 */
package com.tencent.mm.sdk.a;

public class g {
	public i e;
	public String c;
}
