/*
 * Feeds an expandable drawer list where each ProfileDrawerHeader is a parent row and its MenuItem
 * children are item rows. Parent rows inflate nav_header and bind the header's MenuItem with its
 * adapter position. Child rows inflate nav_item and share the NotificationRepository passed in. On
 * every bind they also get the hosting Context as their click listener, so that Context must
 * implement DrawerItemClickListener.
 */
package com.norrilio.gevx2016.activity.drawer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.notification.NotificationRepository;

import java.util.List;

public class ProfileDrawerAdapter extends
        ExpandableRecyclerAdapter<ProfileDrawerHeaderViewHolder, ProfileDrawerMenuItemsViewHolder> {

    /**
     * The Context is kept for its role as click listener, and it is checked and cast on each child
     * bind rather than at construction.
     */
    private Context mContext;
    private NotificationRepository mNotificationRepository;

    public ProfileDrawerAdapter(Context context, @NonNull List<ProfileDrawerHeader> parentItemList, NotificationRepository notificationRepository) {
        super(parentItemList);
        mContext = context;
        mNotificationRepository = notificationRepository;
    }

    @Override
    public ProfileDrawerHeaderViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View headerView = LayoutInflater.from(parentViewGroup.getContext())
                .inflate(R.layout.nav_header, parentViewGroup, false);
        return new ProfileDrawerHeaderViewHolder(headerView);
    }

    @Override
    public ProfileDrawerMenuItemsViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        View itemView = LayoutInflater.from(childViewGroup.getContext())
                .inflate(R.layout.nav_item, childViewGroup, false);

        return new ProfileDrawerMenuItemsViewHolder(itemView, mNotificationRepository);
    }

    @Override
    public void onBindParentViewHolder(ProfileDrawerHeaderViewHolder parentViewHolder,
                                       int position,
                                       ParentListItem parentListItem) {
        // The cast holds because the constructor only accepts ProfileDrawerHeader parents. The
        // position is forwarded so the first header can get its extra top margin.
        ProfileDrawerHeader header = (ProfileDrawerHeader) parentListItem;
        parentViewHolder.bind(header.getMenuItem(), position);
    }

    @Override
    public void onBindChildViewHolder(final ProfileDrawerMenuItemsViewHolder childViewHolder, int position, Object childListItem) {
        final MenuItem menuItem = (MenuItem)childListItem;

        // A Context that does not implement the listener interface fails on the first child bind,
        // before any row can be tapped.
        if (mContext instanceof ProfileDrawerMenuItemsViewHolder.DrawerItemClickListener) {
            childViewHolder.setOnDrawerItemClickListener((ProfileDrawerMenuItemsViewHolder.DrawerItemClickListener)mContext);
        } else {
            throw new RuntimeException("context must implement ProfileDrawerMenuItemsViewHolder.DrawerItemClickListener");
        }

        childViewHolder.bind(menuItem);
    }

}
