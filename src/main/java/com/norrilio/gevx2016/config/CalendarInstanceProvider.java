/*
 * Builds calendars fixed to the GMT time zone, so date fields read as UTC.
 */
package com.norrilio.gevx2016.config;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class CalendarInstanceProvider {

    public static Calendar newCalendarInstanceUtc() {
        return new GregorianCalendar(TimeZone.getTimeZone("GMT"));
    }
}
