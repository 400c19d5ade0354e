/*
 * Stand-in for the WeChat SDK's send-message request (obfuscated name d): a transaction id,
 * the message and the scene.
 */
package com.tencent.mm.sdk.a;

public class d {
	public String a;
	public g b;
	public int c_3;
}
