/*
 * Keeps notifications in PrefsWrapper storage and serves them through callbacks that run on the
 * caller's thread before each method returns. getNotifications is the hub. It reloads stored
 * items, keeps those newer than a cutoff derived from the event start date, removes duplicate ids
 * and sorts newest first. The unread count, bulk adds and read-flag updates all build on that
 * windowed list and write it back through PrefsWrapper. Two in-memory listener lists, filled
 * through the register methods, are told about added items and changed unread counts.
 */
package com.norrilio.gevx2016.notification;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.utils.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class NotificationRepositoryImpl implements NotificationRepository {

    /**
     * Backing store; every read and write below goes through it, and nothing is cached in this
     * class.
     */
    private PrefsWrapper mPrefsWrapper;

    public NotificationRepositoryImpl(PrefsWrapper prefsWrapper) {
        mPrefsWrapper = prefsWrapper;
    }

    /**
     * Plain lists kept in registration order; each one is walked synchronously whenever a
     * notification event fires.
     */
    private List<NotificationListener> notificationListeners = new ArrayList<>();
    private List<NotificationCountUpdateListener> notificationCountUpdateListeners = new ArrayList<>();

    @Override
    public void getNotifications(final NotificationsCallback<List<NotificationItem>> notificationsCallback) {
        List<NotificationItem> localNotifications = mPrefsWrapper.getNotificationItems();

        List<NotificationItem> notificationItems = new ArrayList<>();

        // When nothing is stored, the callback gets null rather than an empty list; every caller
        // below handles that case.
        if(localNotifications == null) {
            notificationsCallback.onReceived(null);

            return;
        } else {
            String startDate = ThemeManager.getInstance().getEventConfig().getStartDate();

            try {
                Date eventStartDate = DateUtils.convertStringToDate(startDate);

                // Cutoff computed by DateUtils.getLastWeekTimestamp from the event start date in
                // ThemeManager's event config.
                Long weekBeforeStart = DateUtils.getLastWeekTimestamp(eventStartDate);

                for(NotificationItem notification: localNotifications) {

                    // Dividing by 10000 brings a 17-digit stored value such as 14600000000000000
                    // down to 13 digits (1460000000000) before it is compared with the cutoff.
                    long correctedTimeInMillis = notification.timestamp / 10000L;

                    // Only items strictly later than the cutoff pass; contains compares ids, so
                    // the first of several items with one id is kept.
                    if(correctedTimeInMillis > weekBeforeStart && !notificationItems.contains(notification)) {
                        notificationItems.add(notification);
                    }
                }

                // Sorted newest first by NotificationItem.compareTo.
                Collections.sort(notificationItems);

                notificationsCallback.onReceived(notificationItems);

            } catch (ParseException e) {
                e.printStackTrace();
                // Without a parsable start date there is no window, so every stored item is given.
                Collections.sort(localNotifications);
                notificationsCallback.onReceived(localNotifications);
            }
        }
    }

    @Override
    public void getNotification(String id, NotificationCallback<NotificationItem> notificationCallback) {
        // Reads storage directly, so the date window does not apply here; the callback is never
        // invoked when nothing is stored or no id matches.
        List<NotificationItem> notificationItems = mPrefsWrapper.getNotificationItems();

        if(notificationItems != null) {

            for(NotificationItem notificationItem : notificationItems) {
                // The id argument must be non-null; the match ignores case and stops at the first
                // hit.
                if(id.equalsIgnoreCase(notificationItem.id)) {
                    notificationCallback.onReceived(notificationItem);
                    break;
                }
            }
        }
    }

    @Override
    public void getUnreadNotifications(final NotificationCallback< Integer> notificationCallback) {

        // Built on getNotifications, so only items inside the date window are counted.
        getNotifications(new NotificationsCallback<List<NotificationItem>>() {
            @Override
            public void onReceived(List<NotificationItem> result) {

                if(result == null) {
                    notificationCallback.onReceived(0);
                } else {

                    // Starts from the list size and subtracts each read item; for example, 5 items
                    // with 2 read give 3.
                    int unreadCount = result.size();

                    for(NotificationItem notificationItem : result) {
                        if(notificationItem.isRead)
                            --unreadCount;
                    }

                    notificationCallback.onReceived(unreadCount);
                }
            }
        });
    }

    @Override
    public void addNotifications(final List<NotificationItem> notificationItems, final boolean notifyListeners) {
        // The list written back holds the windowed stored items plus each new item whose id is not
        // already among them.
        getNotifications(new NotificationRepository.NotificationsCallback<List<NotificationItem>>() {
            @Override
            public void onReceived(List<NotificationItem> result) {

                if(result == null) {
                    result = new ArrayList<NotificationItem>();
                }

                for(NotificationItem notificationItem: notificationItems) {
                    if(!result.contains(notificationItem)) {
                        result.add(notificationItem);
                    }
                }

                mPrefsWrapper.addNotifications(result);

                if (notifyListeners) {
                    for (NotificationListener notificationListener : notificationListeners) {
                        // Listeners get the whole argument list, including items that were already
                        // stored and skipped above.
                        notificationListener.onNotificationsAdded(notificationItems);
                    }

                    // Recounts from storage after the write, so new items inside the window are
                    // included in the count.
                    getUnreadNotifications(new NotificationCallback<Integer>() {
                        @Override
                        public void onReceived(Integer unreadCount) {
                            for(NotificationCountUpdateListener notificationCountUpdateListener : notificationCountUpdateListeners) {
                                notificationCountUpdateListener.onUnreadCountUpdated(unreadCount);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void addNotification(NotificationItem notificationItem, boolean notifyListeners) {
        // Unlike addNotifications, there is no id merge here, and count listeners are not told.
        mPrefsWrapper.addNotification(notificationItem);

        if (notifyListeners) {
            for (NotificationListener notificationListener : notificationListeners) {
                notificationListener.onNotificationAdded(notificationItem);
            }
        }
    }

    @Override
    public void registerNotificationListener(NotificationListener notificationListener) {
        // Duplicates are detected through equals, so one listener registered twice is notified
        // once.
        if(!notificationListeners.contains(notificationListener)) {
            notificationListeners.add(notificationListener);
        }
    }

    @Override
    public void unregisterNotificationListener(NotificationListener notificationListener) {
        // A null argument is ignored.
        if(notificationListener != null)
            notificationListeners.remove(notificationListener);
    }

    @Override
    public void registerNotificationCountChangeListener(NotificationCountUpdateListener notificationCountUpdateListener) {
        if(notificationCountUpdateListener != null && ! notificationCountUpdateListeners.contains(notificationCountUpdateListener)) {
            notificationCountUpdateListeners.add(notificationCountUpdateListener);
        }
    }

    @Override
    public void unregisterNotificationCountChangeListener(NotificationCountUpdateListener notificationCountUpdateListener) {
        if(notificationCountUpdateListener != null) {
            notificationCountUpdateListeners.remove(notificationCountUpdateListener);
        }
    }

    @Override
    public void updateRead(final String id, final boolean isRead) {
        getNotifications(new NotificationsCallback<List<NotificationItem>>() {
            @Override
            public void onReceived(List<NotificationItem> result) {
                boolean changeDetected = false;

                if(result != null) {
                    // The count is taken after the flag is changed; for example, 4 items with 1
                    // read give 2 once another item is marked read.
                    int unreadCount = result.size();

                    for(NotificationItem notificationItem : result) {
                        // Stored ids must be non-null; the match ignores case, and only the first
                        // matching item is changed.
                        if(notificationItem.id.equalsIgnoreCase(id)) {

                            // only set a flag, if isRead is different than our isRead argument
                            if(notificationItem.isRead != isRead)
                                changeDetected = true;

                            // The flag is written even when it already had this value.
                            notificationItem.isRead = isRead;

                            break;
                        }
                    }

                    for(NotificationItem notificationItem : result) {
                        if(notificationItem.isRead)
                            --unreadCount;
                    }

                    // Count listeners are called only when the flag actually changed.
                    for(NotificationCountUpdateListener notificationCountUpdateListener : notificationCountUpdateListeners) {
                        if(changeDetected)
                            notificationCountUpdateListener.onUnreadCountUpdated(unreadCount);
                    }

                    // The windowed list is written back even when nothing changed.
                    mPrefsWrapper.updateNotifications(result);
                }
            }
        });
    }
}
