package com.norrilio.gevx2016.notification.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.notification.NotificationItem;
import com.norrilio.gevx2016.notification.NotificationRepository;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.ocpsoft.pretty.time.PrettyTime;

/**
 * A fragment showing the content and time of a single notification item.
 */
public class NotificationDetailFragment extends BaseFragment {

    private static final String ARG_NOTIFICATION_ID = "param1";
    @Inject
    NotificationRepository mNotificationRepository;

    private String mNotificationId;

    private TextView mContent;
    private TextView mTime;
    private TextView mNotificationHeaderTitle;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public NotificationDetailFragment() {
    }

    /**
     *
     * @param notificationId unique string id of the notification item
     * @return A new instance of fragment NotificationDetailFragment.
     */
    public static NotificationDetailFragment newInstance(String notificationId) {
        NotificationDetailFragment fragment = new NotificationDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_NOTIFICATION_ID, notificationId);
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
            mNotificationId = getArguments().getString(ARG_NOTIFICATION_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_notification_detail, container, false);

        mContent = (TextView) view.findViewById(R.id.notification_detail_content);
        mTime = (TextView) view.findViewById(R.id.notification_detail_time);
        mNotificationHeaderTitle = (TextView) view.findViewById(R.id.fragment_page_header_title);
        mNotificationHeaderTitle.setText("Notification Details"); // TODO move this string to resources
        mNotificationRepository.getNotification(mNotificationId, new NotificationRepository.NotificationCallback<NotificationItem>() {
            @Override
            public void onReceived(NotificationItem notificationItem) {
                mContent.setText(notificationItem.description);
                PrettyTime prettyTime = new PrettyTime();
                mTime.setText(prettyTime.format(new Date(notificationItem.timestamp / 10000L)));
            }
        });

        return view;
    }

}
