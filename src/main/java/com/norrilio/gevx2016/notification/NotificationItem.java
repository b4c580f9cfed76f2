/*
 * Stored notification record, ordered newest first by timestamp and identified by id alone for
 * equality and hashing.
 */
package com.norrilio.gevx2016.notification;

import com.norrilio.gevx2016.model.LinkItem;

public class NotificationItem implements Comparable<NotificationItem>{
    public String id;

    public String title;

    public String description;

    public long timestamp;

    public String icon;

    public boolean isRead;

    public LinkItem linkItem;

    @Override
    public int compareTo(NotificationItem notificationItem) {
        // The long difference is mapped to 1, 0 or -1 instead of being cast to int. For example,
        // this=5 and other=9 give 4, hence 1, so this item sorts after the newer one.
        long orderDiff = notificationItem.timestamp - this.timestamp;

        return orderDiff == 0 ? 0 : orderDiff > 0 ? 1 : -1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NotificationItem that = (NotificationItem) o;

        // id must be non-null on this side; two items with equal ids count as the same
        // notification whatever their other fields hold.
        return id.equals(that.id);

    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
