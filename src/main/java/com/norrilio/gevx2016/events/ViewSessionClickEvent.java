/*
 * Carries no data; receivers act on its type alone.
 */
package com.norrilio.gevx2016.events;

public class ViewSessionClickEvent {
    public ViewSessionClickEvent() {}
}
