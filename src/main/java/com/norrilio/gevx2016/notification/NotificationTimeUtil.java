/*
 * Rescales epoch values by a factor of 10000, moving them between 13-digit and 17-digit forms
 * according to their size.
 */
package com.norrilio.gevx2016.notification;

public class NotificationTimeUtil {

    public static long adjustTime(long epochTime) {
        long adjustedTimeEpoch = epochTime;

        // 10000000000000000 is the smallest 17-digit value. For example, 14600000000000000 becomes
        // 1460000000000, while 1460000000000 is multiplied up to 14600000000000000.
        if((adjustedTimeEpoch / 10000000000000000L) > 0) {
            adjustedTimeEpoch =  adjustedTimeEpoch / 10000L;
        } else {
            adjustedTimeEpoch = adjustedTimeEpoch * 10000L;
        }

        return adjustedTimeEpoch;
    }

    public static long adjustTo13DigitsTime(long epochTime) {
        long adjustedTimeEpoch = epochTime;

        // Only values with 17 or more digits are shrunk; smaller values come back unchanged.
        if((adjustedTimeEpoch / 10000000000000000L) > 0) {
            adjustedTimeEpoch = adjustedTimeEpoch / 10000L;
        }

        return adjustedTimeEpoch;
    }

    public static long adjustTo17DigitsTime(long epochTime) {
        long adjustedTimeEpoch = epochTime;

        String epochTimeStr = String.valueOf(epochTime);

        // Decides by the length of the decimal string, so a value that already has 17 or more
        // digits is returned as is.
        if(epochTimeStr.length() < 17) {
            adjustedTimeEpoch = adjustedTimeEpoch * 10000L;
        }

        return adjustedTimeEpoch;
    }
}
