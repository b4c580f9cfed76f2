/*
 * Lets an implementer supply an event label and a screen class for analytics.
 */
package com.norrilio.gevx2016.fragment;

public interface AnalyticsInfo {
    String getEventLabel();

    Class getScreenViewName();
}
