/*
 * Contract for storing notifications, reading them back, marking them read and telling registered
 * listeners about new items and unread-count changes. Reads hand their results to
 * NotificationCallback or NotificationsCallback instead of returning them.
 */
package com.norrilio.gevx2016.notification;

import java.util.List;

public interface NotificationRepository {
    void getNotifications(NotificationsCallback<List<NotificationItem>> notificationsCallback);
    void getNotification(String id, NotificationCallback<NotificationItem> notificationCallback);
    void getUnreadNotifications(NotificationCallback<Integer> notificationCallback);
    /**
     * notifyListeners chooses whether registered listeners hear about this add.
     */
    void addNotifications(List<NotificationItem> notificationItems, boolean notifyListeners);
    void addNotification(NotificationItem notificationItem, boolean notifyListeners);
    void registerNotificationListener(NotificationListener listener);
    void unregisterNotificationListener(NotificationListener listener);
    void registerNotificationCountChangeListener(NotificationCountUpdateListener listener);
    void unregisterNotificationCountChangeListener(NotificationCountUpdateListener listener);
    void updateRead(String id, boolean isRead);

    public interface NotificationCallback<T> {
        public void onReceived(T result);
    }

    public interface NotificationsCallback<T> {
        public void onReceived(T result);
    }

    /**
     * Listeners expose an id and are Comparable with one another; single and bulk additions arrive
     * through separate methods.
     */
    public interface NotificationListener extends Comparable<NotificationListener>{
        public int getId();
        public void onNotificationAdded(NotificationItem notificationItem);
        public void onNotificationsAdded(List<NotificationItem> notificationItems);
    }

    public interface NotificationCountUpdateListener {
        public int getId();
        public void onUnreadCountUpdated(int unreadCount);
    }
}
