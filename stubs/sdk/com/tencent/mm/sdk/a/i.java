/*
 * Stand-in for the WeChat SDK's text object (obfuscated name i): the text to share.
 */
package com.tencent.mm.sdk.a;

public class i {
	public String a;
}
