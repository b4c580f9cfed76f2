/*
 * Date helpers that format, parse and shift times in UTC. The two formatters are shared static
 * objects, set to UTC once when the class loads; parsing builds a fresh 24-hour format on each
 * call.
 */
package com.norrilio.gevx2016.utils;

import com.norrilio.gevx2016.config.CalendarInstanceProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateUtils {

    /**
     * h:mma gives times such as 3:05PM; the time zone is set to UTC in the static block below.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("h:mma");
    private static SimpleDateFormat monthDayFormat = new SimpleDateFormat("LLLL d");

    static {
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        monthDayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static String convertToString(Date date) {
        Calendar calendar = CalendarInstanceProvider.newCalendarInstanceUtc();
        calendar.setTime(date);
        return dateFormat.format(calendar.getTime());
    }

    public static Date convertStringToDate(String date) throws ParseException {
        SimpleDateFormat format = DateFormatProvider.buildGeneralTimeFormat24();
        return format.parse(date);
    }

    public static Date adjustOffset(Date date, String offset) {
        // The offset is a number of minutes subtracted from the date: "120" moves 14:00 back to
        // 12:00, and "-60" moves it forward to 15:00. A non-numeric string throws
        // NumberFormatException.
        int offsetInt = Integer.parseInt(offset);
        Calendar calendar = newCalendarInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, -offsetInt);
        return calendar.getTime();
    }

    public static String convertToMonthDayString(Date date) {
        Calendar calendar = CalendarInstanceProvider.newCalendarInstanceUtc();
        calendar.setTime(date);
        return monthDayFormat.format(calendar.getTime());
    }

    public static Calendar newCalendarInstance() {
        return new GregorianCalendar(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Exactly seven calendar days before startDate, as epoch milliseconds.
     */
    public static long getLastWeekTimestamp(Date startDate) {
        Calendar ret = CalendarInstanceProvider.newCalendarInstanceUtc();
        ret.setTime(startDate);
        ret.add(Calendar.DAY_OF_MONTH, -7);
        return ret.getTimeInMillis();
    }

    /**
     * A negative number of days moves the date backwards.
     */
    public static long addDays(Date startDate, int days) {
        Calendar ret = CalendarInstanceProvider.newCalendarInstanceUtc();
        ret.setTime(startDate);
        ret.add(Calendar.DAY_OF_MONTH, days);
        return ret.getTimeInMillis();
    }

}
