/*
 * Shared date and time patterns: full date, compact date, month-day, date-time on a 24-hour clock,
 * a variant with Chinese unit characters, and compact time.
 */
package com.eltazo.util;

import java.text.SimpleDateFormat;

public final class DateFormats {
	// 日期格式
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
	public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static final SimpleDateFormat chineseDateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
	public static final SimpleDateFormat compactTimeFormat = new SimpleDateFormat("HHmmss");
}
