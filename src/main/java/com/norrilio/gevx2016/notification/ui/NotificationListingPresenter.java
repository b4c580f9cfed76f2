package com.norrilio.gevx2016.notification.ui;

import com.norrilio.gevx2016.notification.NotificationItem;
import com.norrilio.gevx2016.notification.NotificationRepository;

import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class NotificationListingPresenter implements NotificationListingContract.UserActionListener, NotificationRepository.NotificationListener {

    private NotificationRepository mRepository;
    private NotificationListingContract.View mView;
    private AtomicInteger mAtomicInteger = new AtomicInteger((new Random()).nextInt());

    /**
     * @param repository {@link NotificationRepository}
     * @param view {@link NotificationListingFragment}
     */
    public NotificationListingPresenter(NotificationRepository repository, NotificationListingContract.View view) {
        mRepository = repository;
        mView = view;
        mRepository.registerNotificationListener(this);
    }

    /**
     * Presenter asks data layer to fetch all the notification from the repository and adds
     * a listener to get the callback once notification fetching is complete. Then notifies the {@link NotificationListingFragment}
     * to process for drawing notifications on UI.
     */
    @Override
    public void showListing() {
        mRepository.getNotifications(new NotificationRepository.NotificationsCallback<List<NotificationItem>>() {
            @Override
            public void onReceived(List<NotificationItem> data) {
                if (data == null || data.isEmpty()) {
                    mView.showEmpty(true);
                } else {
                    mView.showEmpty(false);

                    Collections.sort(data);
                    mView.start(data);

                    // Get the unread count and update the badge view
                    mRepository.getUnreadNotifications(new NotificationRepository.NotificationCallback<Integer>() {
                        @Override
                        public void onReceived(Integer unreadCount) {
                            mView.updateUnreadCount(unreadCount != null?unreadCount:0);
                        }
                    });
                }
            }
        });
    }

    /**
     * {@link NotificationListingFragment} notifies presenter when user selects any notification item. Then presenter asks repository to mark that
     * notification as read and asks UI to display its detail
     * @param item selected notification item
     * @param browseToDetail on UI if there is a detail page available, then this field indicates whether navigation from the
     *          listing page to detail page is viable or desired. e.g. on tablet landscape the navigation is not needed because
     *          a menu card might already be set at the detail page. On phone this flag indicates whether navigation to detail fragment
     *          is desired or not.
     */
    @Override
    public void onItemSelected(final NotificationItem item, final boolean browseToDetail) {
        mRepository.updateRead(item.id, true);
        mRepository.getUnreadNotifications(new NotificationRepository.NotificationCallback<Integer>() {
            @Override
            public void onReceived(Integer unreadCount) {
                mView.updateUnreadCount(unreadCount != null?unreadCount:0);
                mView.showItemDetail(item, browseToDetail);
            }
        });
    }

    @Override
    public void onItemExpanded(NotificationItem item) {

    }

    @Override
    public void onItemCollapsed(NotificationItem item) {

    }

    /**
     * {@link NotificationRepository} notifies presenter of a new notification being added to data repository. Then the presenter notifies the view to update the notification
     * listing
     * @param notificationItem
     */
    @Override
    public void onNotificationAdded(NotificationItem notificationItem) {
        // Again fetch list of all the items from data layer and pass it to the UI for rendering
        showListing();
    }

    @Override
    public int getId() {
        return mAtomicInteger.get();
    }

    /**
     * Called when multiple notification items are added to the data layer in bulk; refreshes the listing.
     * @param notificationItems
     */
    @Override
    public void onNotificationsAdded(List<NotificationItem> notificationItems) {
        showListing();
    }

    @Override
    public int compareTo(NotificationRepository.NotificationListener another) {
        int id = mAtomicInteger.get();
        int otherId = another.getId();
        // Compare without subtraction, as random ids may overflow
        return id < otherId ? -1 : (id == otherId ? 0 : 1);
    }
}
