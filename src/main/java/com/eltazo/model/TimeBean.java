/*
 * Stores date and time parts as separate ints and renders them through a SimpleDateFormat the
 * caller supplies.
 */
package com.eltazo.model;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class TimeBean extends BaseBean {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    /**
     * No setter assigns second, so it stays 0.
     */
    private int second;

    /**
     * Starts from the current time in the default zone and overwrites year through second, so
     * milliseconds keep the current value. MONTH is zero-based, so month 0 is January, and the
     * lenient Calendar rolls month 12 into January of the next year.
     */
    public final String formatTime(SimpleDateFormat sdf) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);

        return sdf.format(calendar.getTime());
    }

    public final void setYear(int year) {
        this.year = year;
    }

    public final void setMonth(int month) {
        this.month = month;
    }

    public final void setDay(int day) {
        this.day = day;
    }

    public final void setHour(int hour) {
        this.hour = hour;
    }

    public final void setMinute(int minute) {
        this.minute = minute;
    }

    @Override
    public final String toString() {
        return "TimeBean [Name=" + this.name + "]";
    }
}
