package com.norrilio.gevx2016.notification.ui;

import com.norrilio.gevx2016.notification.NotificationItem;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter for the notifications
 */
public interface NotificationListingContract {

    /**
     * View methods the presenter can callback on
     */
    interface View {

        /**
         * Draws the notification menu items/cards using the passed list
         * @param items
         */
        void start(List<NotificationItem> items);

        /**
         * Displays the detail of the passed notification screen
         * @param item
         * @param browseToDetail on UI if there is a detail page available, then this field indicates whether navigation from the
         *                       listing page to detail page is viable or desired. e.g. on tablet landscape the navigation is not needed because
         *                       a menu card might already be set at the detail page. On phone this flag indicates whether navigation to detail fragment
         *                       is desired or not.
         */
        void showItemDetail(NotificationItem item, boolean browseToDetail);

        /**
         * Draws view which conveys list of cards is empty
         * @param isEmpty true if the list is empty and false otherwise
         */
        void showEmpty(boolean isEmpty);

        /**
         * Updates the badge on view which conveys the unread notifications the user has,
         * @param countUnread total number of unread notifications present in the repository
         */
        void updateUnreadCount(int countUnread);
    }

    /**
     * UserActionListener listens for user interactions within menu item or card
     */
    interface UserActionListener {
        void showListing();

        /**
         * Called when the a menu item or card is selected by the user
         * @param item
         * @param browseToDetail on UI if there is a detail page available, then this field indicates whether navigation from the
         *                       listing page to detail page is viable or desired. e.g. on tablet landscape the navigation is not needed because
         *                       a menu card might already be set at the detail page. On phone this flag indicates whether navigation to detail fragment
         *                       is desired or not.
         */
        void onItemSelected(NotificationItem item, boolean browseToDetail);

        /**
         * Called when the expand chevron on the menu item or card is selected by the user
         * @param item
         */
        void onItemExpanded(NotificationItem item);

        /**
         * Called when the collapse chevron on the menu item or card is selected by the user
         * @param item
         */
        void onItemCollapsed(NotificationItem item);
    }
}
