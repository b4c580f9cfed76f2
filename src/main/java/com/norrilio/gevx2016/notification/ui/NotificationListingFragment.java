package com.norrilio.gevx2016.notification.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.fragment.ActigageFragmentFactory;
import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.helper.model.MenuItemTransformer;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.notification.NotificationItem;
import com.norrilio.gevx2016.notification.NotificationRepository;
import com.norrilio.gevx2016.widget.SimpleDividerItemDecoration;

import java.util.List;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * A fragment showing the list of notification items.
 */
public class NotificationListingFragment extends BaseFragment implements NotificationListingContract.View {

    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;

    private RecyclerView mRecyclerView;
    private TextView mEmptyView;
    private LinearLayoutManager mLayoutManager;
    private NotificationListingContract.UserActionListener mPresenter;

    @Inject
    public NotificationRepository mNotificationRepository;
    private NotificationItemRecyclerViewAdapter mAdapter;
    private Handler mainHandler;


    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public NotificationListingFragment() {
    }

    /**
     * @return A new instance of fragment NotificationListingFragment.
     */
    public static NotificationListingFragment newInstance(int columnCount) {
        NotificationListingFragment fragment = new NotificationListingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected List<ThemeConfig> getBackgroundThemeConfigs() {
        return null;
    }

    @Override
    protected List<ThemeConfig> getTextViewThemeConfigs() {
        return null;
    }

    @Override
    protected View getToolbarView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentComponent().inject(this);

        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            mPresenter = new NotificationListingPresenter(mNotificationRepository, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter registered itself with the repository in onCreate.
        mNotificationRepository.unregisterNotificationListener((NotificationRepository.NotificationListener) mPresenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_notification_listing, container, false);
        Context context = view.getContext();
        mRecyclerView = (RecyclerView) view.findViewById(R.id.notification_listing_recyclerview);
        mEmptyView = (TextView) view.findViewById(R.id.notification_listing_empty_view);
        if (mColumnCount <= 1) {
            mLayoutManager = new LinearLayoutManager(context);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            mRecyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }
        mRecyclerView.setAdapter(new NotificationItemRecyclerViewAdapter(null, mPresenter));
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(context));
        mPresenter.showListing();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainHandler = new Handler(getActivity().getMainLooper());
    }

    @Override
    public void start(final List<NotificationItem> notificationItems) {
        if (mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter = new NotificationItemRecyclerViewAdapter(notificationItems, mPresenter);
                    mRecyclerView.setAdapter(mAdapter);
                }
            });
        }
    }

    @Override
    public void showItemDetail(final NotificationItem notificationItem, final boolean browseToDetail) {
        if (mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        // Fragment is not attached, so no point in performing any action
                        return;
                    }
                    notificationItem.isRead = true;
                    mAdapter.updateItem(notificationItem);
                    int position = mAdapter.getItemPosition(notificationItem);
                    if (position >= 0) {
                        mAdapter.notifyItemChanged(position);
                    }

                    if (browseToDetail) {
                        // Replace current fragment with notification detail fragment
                        Fragment parentFragment = NotificationListingFragment.this.getRootFragment(NotificationListingFragment.this);
                        if (parentFragment instanceof BaseContainerFragment) {
                            ((BaseContainerFragment) parentFragment).replaceFragment(NotificationDetailFragment.newInstance(notificationItem.id), true);
                        }
                    }

                    // Notification could have a link item attached to it so navigate to that linkItem; it is independent of `browseToDetail`
                    Fragment parentFragment = NotificationListingFragment.this.getRootFragment(NotificationListingFragment.this);
                    if (parentFragment instanceof BaseContainerFragment) {
                        if (notificationItem.linkItem != null) {
                            MenuItem linkMenuItem = MenuItemTransformer.transform(notificationItem.linkItem);
                            ((BaseContainerFragment) parentFragment).replaceFragment(ActigageFragmentFactory.newFragmentInstance(linkMenuItem, ActigageFragmentFactory.Type.LINKED_ITEM), true);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void showEmpty(final boolean isEmpty) {
        if (mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        // Fragment is not attached, so no point in performing any action
                        return;
                    }
                    mEmptyView.setVisibility(isEmpty?View.VISIBLE:View.GONE);
                }
            });
        }
    }

    @Override
    public void updateUnreadCount(int countUnread) {
        ShortcutBadger.applyCount(getContext(), countUnread);
    }
}
