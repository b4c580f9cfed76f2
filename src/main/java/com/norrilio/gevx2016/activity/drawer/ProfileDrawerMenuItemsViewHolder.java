/*
 * Binds one drawer menu row. The icon is loaded by the shared ImageLoader and tinted with the
 * theme's primary color once loaded, the name is set, and a tap on the row reports the item's link
 * resourceName to a DrawerItemClickListener. For an item whose resourceName matches the
 * notifications page, the unread count is fetched from NotificationRepository and shown as a
 * numeric badge; other rows hide the badge. The listener must be set through
 * setOnDrawerItemClickListener before a tap arrives, and the adapter does this on each bind.
 */
package com.norrilio.gevx2016.activity.drawer;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.nekocode.badge.BadgeDrawable;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.fragment.ActigageFragmentFactory;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.notification.NotificationRepository;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ProfileDrawerMenuItemsViewHolder extends ChildViewHolder {
    /**
     * This is set from outside rather than in the constructor. A click reads it at tap time, so
     * whichever listener is in place then is the one called.
     */
    private DrawerItemClickListener mDrawerItemClickListener;
    private NotificationRepository mNotificationRepository;
    private final View mRoot;
    private TextView mItemName;
    private ImageView mIcon;
    private TextView mBadge;

    public ProfileDrawerMenuItemsViewHolder(View itemView, NotificationRepository notificationRepository) {
        super(itemView);

        // The whole row root gets the click listener in bind, not just the text.
        mRoot = itemView.findViewById(R.id.profile_nav_item_root);
        mItemName = (TextView)itemView.findViewById(R.id.profile_drawer_item_name);
        mIcon = (ImageView)itemView.findViewById(R.id.image_profile_drawer_item);
        mBadge = (TextView)itemView.findViewById(R.id.profile_drawer_item_badge);
        mNotificationRepository = notificationRepository;
    }

    public void bind(final MenuItem menuItem) {
        ImageLoader.getInstance().displayImage(menuItem.getIcon(), mIcon, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The tint is applied only after a successful load, so a failed or cancelled load
                // gets no tint from this listener.
                int iconColor = ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary);
                mIcon.setColorFilter(iconColor);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

        // With no link or no resourceName the badge is hidden too, so a reused holder never keeps a
        // previous item's badge.
        if (menuItem.getLink() != null && menuItem.getLink().resourceName != null) {
            // The comparison ignores case, so a resourceName that differs from the notifications
            // page name only in letter case still gets the badge.
            if (menuItem.getLink().resourceName.equalsIgnoreCase(ActigageFragmentFactory.SupportedResourcePage.NOTIFICATIONS.getResourceName())) {
                mNotificationRepository.getUnreadNotifications(new NotificationRepository.NotificationCallback<Integer>() {
                    @Override
                    public void onReceived(Integer unreadCount) {
                        // A null count is shown as 0 instead of hiding the badge, so the badge
                        // becomes visible whenever this callback fires.
                        BadgeDrawable drawable = new BadgeDrawable.Builder()
                                .type(BadgeDrawable.TYPE_NUMBER)
                                .number(unreadCount != null ? unreadCount : 0)
                                .build();

                        mBadge.setText(drawable.toSpannable());
                        mBadge.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                mBadge.setVisibility(View.GONE);
            }
        } else {
            mBadge.setVisibility(View.GONE);
        }

        mItemName.setText(menuItem.getName());

        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An item with no link or no resourceName has nowhere to go, so its tap does nothing.
                if (menuItem.getLink() != null && menuItem.getLink().resourceName != null) {
                    mDrawerItemClickListener.onItemClick(menuItem.getLink().resourceName);
                }
            }
        });
    }

    /**
     * The hosting Context implements this, and the adapter casts and installs it on each child
     * bind.
     */
    public interface DrawerItemClickListener {
        void onItemClick(String resourceName);
    }

    public void setOnDrawerItemClickListener(DrawerItemClickListener drawerItemClickListener) {
        this.mDrawerItemClickListener = drawerItemClickListener;
    }
}
