/*
 * Formats a session's start or end, with its offset applied, as a UTC h:mma time such as 3:05PM.
 */
package com.norrilio.gevx2016.utils;

import com.norrilio.gevx2016.model.Session;

public class SessionDateFormatter {

    public enum Target {START, END}

    public static String convertToSessionTime(Session session, Target target) {
        return DateUtils.convertToString(target == Target.START ? session.getRealStartDateWithOffset() : session.getRealEndDateWithOffset());
    }
}
