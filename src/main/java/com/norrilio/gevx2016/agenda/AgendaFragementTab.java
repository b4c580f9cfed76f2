/*
 * Hosts the agenda screens as child fragments, swapping through replaceFragment between a session
 * listing pager, a swipeable session detail pager, a single session detail and a speaker detail.
 * Its arguments carry either a session set id or a MenuItem view type ordinal, and onCreate turns
 * these back into the fields used for the first listing. Callers fill sessions and pageIndex
 * through moveSessionDetail before the detail pager is built. Back navigation follows the child
 * back stack count.
 */
package com.norrilio.gevx2016.agenda;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.agenda.listingpager.AgendaListingPagerFragment;
import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.fragment.AnalyticsInfo;
import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.norrilio.gevx2016.fragment.speakers.SpeakerDetailFragment;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.model.Speaker;
import com.google.android.gms.analytics.Tracker;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Agenda Root Container Fragment
 */

public class AgendaFragementTab extends BaseContainerFragment implements AnalyticsInfo {

    /**
     * Each newInstance sets only one of these keys, so in onCreate the other falls back to null or
     * to the DEFAULT view type.
     */
    private static final String ARG_SESSION_SET_ID = "session-set-id";
    private static final String ARG_SESSION_VIEW_TYPE = "session-view-type";
    public static final String ID_SESSION_SET_ITEM_ALL = "ID_SESSION_SET_ITEM_ALL";

    /**
     * This is public and mutable. moveSessionDetail replaces its contents, and
     * inflateDetailFragment reads it together with pageIndex.
     */
    public List<Session> sessions = new ArrayList<>();
    public int pageIndex = 0;

    /**
     * moveToSessionDetail compares this by reference, so only the same Session object is skipped,
     * not an equal copy.
     */
    private Session mLastSessionDetailViewed;

    private String mSessionSetId;
    private MenuItem.ViewType mViewType = MenuItem.ViewType.DEFAULT;

    @Inject
    WebApiController apiController;

    @Inject
    Bus mBus;

    @Inject
    Tracker mTracker;

    public static AgendaFragementTab newInstance(String sessionSetId) {
        AgendaFragementTab agendaFragementTab = new AgendaFragementTab();
        Bundle args = new Bundle();
        args.putString(ARG_SESSION_SET_ID, sessionSetId);
        agendaFragementTab.setArguments(args);
        return agendaFragementTab;
    }

    /**
     * Stores the view type as its ordinal, which onCreate maps back through values(). No session
     * set id is stored, so the first listing gets null.
     */
    public static AgendaFragementTab newInstance(MenuItem menuItem) {
        AgendaFragementTab agendaFragementTab = new AgendaFragementTab();
        Bundle args = new Bundle();
        args.putInt(ARG_SESSION_VIEW_TYPE, menuItem.getViewType().ordinal());
        agendaFragementTab.setArguments(args);
        return agendaFragementTab;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentComponent().inject(this);
        if (getArguments() != null) {
            mSessionSetId = getArguments().getString(ARG_SESSION_SET_ID);
            // A missing view type key yields DEFAULT's ordinal. For example, a tab made with
            // newInstance("set-1") gets mSessionSetId "set-1" and mViewType DEFAULT.
            int viewType = getArguments().getInt(ARG_SESSION_VIEW_TYPE, MenuItem.ViewType.DEFAULT.ordinal());
            mViewType = MenuItem.ViewType.values()[viewType];

        }
    }

    @Override
    protected void injectComponent(FragmentComponent component) {
    }


    @Override
    public void moveToFirstFragment() {
        updateMainBackButton(isBackable());
    }

    @Override
    public boolean hasFragmentBackStack() {
        // Back navigation is offered exactly while child fragments are on the back stack.
        return getBackStackCount() > 0;
    }

    @Override
    public boolean isBackable() {
        return hasFragmentBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.root_container_framelayout, container, false);
        initialize(rootView);
        return rootView;
    }

    private void initialize(View v) {
       inflatePagerFragment();

    }

    public void inflatePagerFragment() {
        // The first listing uses the view type and session set id from the arguments and passes
        // false to replaceFragment. The detail pager, set listing and speaker calls pass true.
        replaceFragment(AgendaListingPagerFragment.newInstance(mViewType, mSessionSetId), false);
    }

    private void inflateDetailFragment() {
        // pageIndex must be a valid index into sessions. For example, after moveSessionDetail with
        // a list of three sessions and index 1, the container receives all three and opens the
        // second one first.
        replaceFragment(AgendaDetailViewPagerContainerFragment.newInstance(sessions, sessions.get(pageIndex)), true);
    }

    /**
     * Activate session detail
     *
     * @param session To present
     */
    public void moveToSessionDetail(Session session) {
        // A repeated call for the session already shown opens nothing; another session opens its
        // detail.
        if (mLastSessionDetailViewed != session) {
            mLastSessionDetailViewed = session;
            replaceFragment(SessionDetailFragment.newInstance(session), false);
        }
    }

    /**
     * Present sessions what are in given session set.
     *
     * @param viewType     ViewType, what kind of viewer is used
     * @param sessionSetId for data filter purpose
     */
    public void sessionSetListingContent(MenuItem.ViewType viewType, String sessionSetId) {
        replaceFragment(AgendaListingPagerFragment.newInstance(viewType, sessionSetId), true);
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

    /**
     * This is reached from the detail pager's showSpeakerFragment, which finds this tab as its
     * parent fragment.
     */
    public void inflateSpeakerDetail(Speaker speaker) {
        replaceFragment(SpeakerDetailFragment.newInstance(speaker, true), true);

    }

    @Override
    public Class getScreenViewName() {
        // Reports the listing pager class as the screen name, whichever child is currently shown.
        return AgendaListingPagerFragment.class;
    }

    /**
     * The list is copied into sessions, so later changes to sessionList do not reach the pager. A
     * null or empty sessionList leaves sessions empty and inflateDetailFragment then throws.
     */
    public void moveSessionDetail(List<Session> sessionList, int index) {
        sessions.clear();
        if (sessionList != null && sessionList.size() > 0) {
            sessions.addAll(sessionList);
        }
        pageIndex = index;
        inflateDetailFragment();
    }

    @Override
    public String getEventLabel() {
        return null;
    }

}
