package com.norrilio.gevx2016.notification.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.notification.NotificationItem;

import java.util.Date;
import java.util.List;

import org.ocpsoft.pretty.time.PrettyTime;

/**
 * {@link RecyclerView.Adapter} that can display a {@link NotificationItem} and makes a call to the
 * specified {@link NotificationListingContract.UserActionListener}.
 */
public class NotificationItemRecyclerViewAdapter extends RecyclerView.Adapter<NotificationItemRecyclerViewAdapter.ViewHolder> {

    private final List<NotificationItem> mValues;
    private final NotificationListingContract.UserActionListener mListener;
    private final PrettyTime mPrettyDate;

    /**
     *
     * @param items List of all the notification menu items/cards which are to be shown
     * @param listener NotificationListingContract.UserActionListener
     */
    public NotificationItemRecyclerViewAdapter(List<NotificationItem> items, NotificationListingContract.UserActionListener listener) {
        mValues = items;
        mListener = listener;
        mPrettyDate = new PrettyTime();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_notification_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Set data values to the views
        holder.mItem = mValues.get(position);
        Context viewContext = holder.mView.getContext();
        if (holder.mItem.isRead) {
            holder.mView.setBackgroundColor(ContextCompat.getColor(viewContext, R.color.notification_background_read));
        } else {
            holder.mView.setBackgroundColor(ThemeManager.getColorWithAlpha(ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary),0.1f));
        }
        holder.mTitle.setText(mValues.get(position).title);
        holder.mDescription.setText(mValues.get(position).description);

        // If view was ellipsized then show the arrow icon else hide it; the check is posted to run after the text
        // has been laid out within the view, as only then it can be checked if ellipsis is applicable or not.
        holder.mDescription.post(new Runnable() {
            @Override
            public void run() {
                if (isEllipsized(holder)) {
                    holder.mNext.setVisibility(View.VISIBLE);
                } else {
                    holder.mNext.setVisibility(View.GONE);
                }
            }
        });

        holder.mTime.setText(mPrettyDate.format(new Date(holder.mItem.timestamp/10000L)));

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onItemSelected(holder.mItem, isEllipsized(holder));
                }
            }
        });
    }

    private boolean isEllipsized(ViewHolder holder) {
        boolean ellipsized;
        Layout layout = holder.mDescription.getLayout();
        ellipsized = false;
        if (layout != null) {
            int lines = layout.getLineCount();
            if(lines > 0) {
                int ellipsisCount = layout.getEllipsisCount(lines - 1);
                if(ellipsisCount > 0) {
                    ellipsized = true;
                }
            }
        }
        return ellipsized;
    }

    @Override
    public int getItemCount() {
        return mValues != null?mValues.size():0;
    }

    /**
     * Finds the item from the same list which matches the same id of the passed item and updates its read status.
     * @param notificationItem
     */
    public void updateItem(NotificationItem notificationItem) {

        for (NotificationItem item : mValues) {
            if (item.id.equalsIgnoreCase(notificationItem.id)) {
                item.isRead = notificationItem.isRead;
            }
        }
    }

    /**
     * Returns the index of the passed notification item in the list held by the adapter
     * @param notificationItem
     * @return If not found in the list then -1
     */
    public int getItemPosition(NotificationItem notificationItem) {
        if (mValues != null && !mValues.isEmpty()) {
            for (int i=0; i < mValues.size(); i++) {
                NotificationItem currItem = mValues.get(i);
                if (currItem.equals(notificationItem)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mTitle;
        public final TextView mTime;
        public final TextView mDescription;
        public final ImageView mNext;
        public NotificationItem mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mTitle = (TextView) view.findViewById(R.id.notification_item_title);
            mTime = (TextView) view.findViewById(R.id.notification_item_time);
            mDescription = (TextView) view.findViewById(R.id.notification_item_description);
            mNext = (ImageView) view.findViewById(R.id.notification_item_next);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mDescription.getText() + "'";
        }
    }
}
