/*
 * Stand-in for the ad SDK's InstallLog: one finished install of an offer app. commit() adds it to
 * committed (nothing is sent).
 */
package com.drarivik.duba.abj.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InstallLog {
	public static final List<InstallLog> committed = new ArrayList<InstallLog>();
	public final String pushId;
	public final String category;
	public String packageName;
	public Date startTime;
	public Date endTime;
	public String sourceId;

	public InstallLog(String pushId, String category) {
		this.pushId = pushId;
		this.category = category;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public void commit() {
		committed.add(this);
	}
}
