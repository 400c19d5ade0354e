/*
 * Stand-in for the ad SDK's PushInfo: the id and category of an offer pushed to the user.
 */
package com.drarivik.duba.abj.data;

public class PushInfo {
	public String id;
	public String category;
}
