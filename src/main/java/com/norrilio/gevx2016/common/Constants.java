package com.norrilio.gevx2016.common;

/**
 * App-wide constants.
 */
public class Constants {

    /**
     * The build flavour this app is built as.
     */
    public static String BUILD_FLAVOR_DEMO = "gevx2016";

    /**
     * The one date format of the server: every date it sends (session times, the event start date,
     * publish dates) is UTC in this form, e.g. "2016-09-14T09:30:00.000Z".
     */
    public static String DATE_FORMAT_24 = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * Twelve-hour variant: "hh" runs 01 to 12 and "a" adds the AM/PM marker; unlike DATE_FORMAT_24
     * it has no 'Z' at the end.
     */
    public static String DATE_FORMAT_12 = "yyyy-MM-dd'T'hh:mm:ss.SSS a";
}
