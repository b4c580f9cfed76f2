/*
 * Builds new SimpleDateFormat instances, each set to UTC, so times are formatted and parsed
 * without the device's time zone shifting them.
 */
package com.norrilio.gevx2016.utils;

import com.norrilio.gevx2016.common.Constants;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class DateFormatProvider {

    /**
     * Returns a new object on each call, because SimpleDateFormat keeps internal state between
     * uses.
     */
    public static SimpleDateFormat buildGeneralTimeFormat12() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(Constants.DATE_FORMAT_12);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat;
    }

    public static SimpleDateFormat buildGeneralTimeFormat24() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(Constants.DATE_FORMAT_24);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat;
    }

    public static SimpleDateFormat buildDateOfMonthFormat() {
        // LLLL is the stand-alone full month name, so a date gives, for example, "March 5".
        SimpleDateFormat dateFormat = new SimpleDateFormat("LLLL d");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat;
    }

    public static SimpleDateFormat buildTimeAmPmFormat() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("h:mma");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat;
    }

}
