/*
 * Stand-in for the ad SDK's InstallRecord: an offer app being installed, with its push, times and
 * source id.
 */
package com.drarivik.duba.abj.data;

import java.util.Date;

public class InstallRecord {
	public PushInfo pushInfo;
	public Date startTime;
	public Date endTime;
	public String sourceId;
}
