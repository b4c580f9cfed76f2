/*
 * Shows the agenda as a day-by-day pager. It loads the session list from SessionRepository and
 * narrows it to one session set and, in the bookmarked view, to bookmarked sessions.
 * AgendaGroupsHelper then groups the list into days, and each day goes to an AgendaListingFragment
 * page. Loading starts once the view exists and runs again whenever the back stack shrinks. Each
 * result replaces the pages but keeps the day that was on screen. With no sessions an empty view
 * replaces the pager, and it has a "View sessions" button only in the bookmarked view.
 */
package com.norrilio.gevx2016.agenda.listingpager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.agenda.AgendaFragementTab;
import com.norrilio.gevx2016.agenda.AgendaListingFragment;
import com.norrilio.gevx2016.agenda.listingpager.data.SessionRepository;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.events.ViewSessionClickEvent;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.helper.model.ViewPagerHint;
import com.norrilio.gevx2016.model.AgendaGroup;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.model.helper.AgendaGroupsHelper;
import com.norrilio.gevx2016.sessionset.data.SessionSetRepository;
import com.norrilio.gevx2016.sessionset.helper.SessionSetFilter;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * The agenda by day: the sessions (all, one session set's, or only the bookmarked ones) are grouped
 * per day and each day is an AgendaListingFragment page. Cached sessions are shown first, then the
 * server's.
 */
public class AgendaListingPagerFragment extends BaseFragment {

    /**
     * The view type is stored as its enum ordinal; the session set id may be null.
     */
    private static final String ARG_SESSION_VIEW_TYPE = "session-view-type";
    private static final String ARG_SESSION_SET_ID = "session-set-id";

    /**
     * Implemented by a host activity that handles "View sessions" on the empty My Schedule page;
     * without one the click is posted on the bus as a ViewSessionClickEvent.
     */
    public interface OnViewSessionsListener {
        void onViewSessionClicked();
    }

    @Inject
    Bus mBus;
    @Inject
    SessionRepository mSessionRepository;
    @Inject
    SessionSetRepository mSessionSetRepository;

    private MenuItem.ViewType mViewType = MenuItem.ViewType.DEFAULT;
    private String mSessionSetId;

    private ViewPager mViewPager;
    private View mEmptyView;
    private AgendaPagerAdapter mPagerAdapter;
    /**
     * The current pages, one AgendaGroup per day. The adapter reads this list and showSessions
     * replaces it whole, never editing it in place.
     */
    private List<AgendaGroup> mAgendaGroups = new ArrayList<>();
    private final List<ThemeConfig> mBackgroundThemeConfigs = new ArrayList<>();

    /**
     * Reloads when a fragment pushed over this pager (a session detail) is popped, so bookmark
     * changes show.
     */
    private final FragmentManager.OnBackStackChangedListener mBackStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            if (!isAdded()) {
                return;
            }
            int count = getFragmentManager().getBackStackEntryCount();
            // Only a drop in the count, which is a pop, reloads; a push just updates the stored
            // count. The pager check skips a reload before onCreateView has run.
            if (count < mBackStackCount && mViewPager != null) {
                loadSessions();
            }
            mBackStackCount = count;
        }
    };
    /**
     * The back stack depth at the last change. It is seeded in onCreate, so the first pop compares
     * against the depth when this fragment was created.
     */
    private int mBackStackCount;

    public static Fragment newInstance(MenuItem.ViewType viewType, String sessionSetId) {
        AgendaListingPagerFragment fragment = new AgendaListingPagerFragment();
        Bundle args = new Bundle();
        // onCreate decodes the ordinal with ViewType.values(), so reordering that enum changes
        // what stored arguments mean.
        args.putInt(ARG_SESSION_VIEW_TYPE, viewType.ordinal());
        args.putString(ARG_SESSION_SET_ID, sessionSetId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentComponent().inject(this);
        if (getArguments() != null) {
            // A missing key falls back to DEFAULT.
            mViewType = MenuItem.ViewType.values()[getArguments().getInt(ARG_SESSION_VIEW_TYPE, MenuItem.ViewType.DEFAULT.ordinal())];
            mSessionSetId = getArguments().getString(ARG_SESSION_SET_ID);
        }
        mBackStackCount = getFragmentManager().getBackStackEntryCount();
        // Registered in onCreate and removed in onDestroy, so it outlives the view; that is why
        // the listener checks isAdded and the pager.
        getFragmentManager().addOnBackStackChangedListener(mBackStackListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agenda_listing_pager, container, false);
        mViewPager = (ViewPager) view.findViewById(R.id.agenda_listing_pager);
        mEmptyView = view.findViewById(R.id.agenda_listing_pager_empty);
        // The child fragment manager is used because the day pages are nested inside this
        // fragment.
        mPagerAdapter = new AgendaPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);

        boolean bookmarkedOnly = mViewType == MenuItem.ViewType.FILTERED_BOOKMARKED;
        ((TextView) view.findViewById(R.id.agenda_listing_pager_empty_text)).setText(
                bookmarkedOnly ? R.string.message_no_bookmarked_sessions : R.string.message_no_sessions);
        View viewSessions = view.findViewById(R.id.agenda_listing_pager_view_sessions);
        viewSessions.setVisibility(bookmarkedOnly ? View.VISIBLE : View.GONE);
        viewSessions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof OnViewSessionsListener) {
                    ((OnViewSessionsListener) getActivity()).onViewSessionClicked();
                } else {
                    mBus.post(new ViewSessionClickEvent());
                }
            }
        });
        // Cleared because onCreateView runs again when the view is rebuilt; without this, configs
        // for old detached views would pile up.
        mBackgroundThemeConfigs.clear();
        mBackgroundThemeConfigs.add(new ThemeConfig(viewSessions, ThemeManager.ThemeColor.Primary));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadSessions();
    }

    @Override
    public void onDestroy() {
        getFragmentManager().removeOnBackStackChangedListener(mBackStackListener);
        super.onDestroy();
    }

    private void loadSessions() {
        SessionRepository.LoadSessionItemsCallback callback = new SessionRepository.LoadSessionItemsCallback() {
            @Override
            public void onSessionItemsLoaded(final List<Session> sessionList) {
                // The answer can arrive after the fragment is detached, when getActivity() would
                // return null.
                if (!isAdded()) {
                    return;
                }
                // Switches to the UI thread because the repository may answer on another thread
                // and showSessions changes views.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSessions(sessionList);
                    }
                });
            }
        };
        // Both requests share one callback, so showSessions can run twice per load and each run
        // replaces the pages.
        mSessionRepository.getSessionItems(true, callback);
        mSessionRepository.getSessionItems(false, callback);
    }

    private void showSessions(List<Session> sessionList) {
        // A null list leaves the current pages as they are.
        if (mViewPager == null || sessionList == null) {
            return;
        }
        // Copied so the filtering below never touches the list the repository handed over.
        List<Session> sessions = new ArrayList<>(sessionList);
        // A null id or the all-sessions id (matched without regard to case) means no session set
        // filter.
        if (mSessionSetId != null && !AgendaFragementTab.ID_SESSION_SET_ITEM_ALL.equalsIgnoreCase(mSessionSetId)) {
            sessions = SessionSetFilter.filterSessions(mSessionSetId, sessions);
        }
        if (mViewType == MenuItem.ViewType.FILTERED_BOOKMARKED) {
            List<Session> bookmarked = new ArrayList<>();
            for (Session session : sessions) {
                if (session.bookmarked) {
                    bookmarked.add(session);
                }
            }
            sessions = bookmarked;
        }

        AgendaGroupsHelper agendaGroupsHelper = new AgendaGroupsHelper();
        // Stay on the day being shown when the data is replaced.
        String currentDate = mAgendaGroups.isEmpty() ? null : mAgendaGroups.get(mViewPager.getCurrentItem()).getDate();
        mAgendaGroups = sessions.isEmpty() ? Collections.<AgendaGroup>emptyList() : agendaGroupsHelper.splitSessionToGroups(sessions);
        // Called before setCurrentItem so the pager knows the new page count. Because the adapter
        // returns POSITION_NONE, every page is rebuilt.
        mPagerAdapter.notifyDataSetChanged();
        int index = currentDate == null ? -1 : agendaGroupsHelper.findAgendaGroup(mAgendaGroups, currentDate);
        // Any negative index (first load, or the day is gone) becomes 0, the first day.
        mViewPager.setCurrentItem(Math.max(index, 0), false);

        mEmptyView.setVisibility(mAgendaGroups.isEmpty() ? View.VISIBLE : View.GONE);
        mViewPager.setVisibility(mAgendaGroups.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void moveCurrentViewPagerItemByOffset(int offset) {
        // Moves only within the page range. For example, with 3 pages, current page 2 plus offset
        // +1 gives 3, and nothing happens.
        int target = mViewPager.getCurrentItem() + offset;
        if (target >= 0 && target < mPagerAdapter.getCount()) {
            mViewPager.setCurrentItem(target, true);
        }
    }

    /**
     * Opens the detail pager over the given sessions at index, in the agenda tab that holds this
     * pager.
     */
    public void moveSessionDetail(List<Session> sessions, int index) {
        // Does nothing when the parent fragment is not an AgendaFragementTab.
        if (getParentFragment() instanceof AgendaFragementTab) {
            ((AgendaFragementTab) getParentFragment()).moveSessionDetail(sessions, index);
        }
    }

    @Override
    protected List<ThemeConfig> getBackgroundThemeConfigs() {
        return mBackgroundThemeConfigs;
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
     * One AgendaListingFragment per day; pages are rebuilt whenever the days change.
     */
    private class AgendaPagerAdapter extends FragmentStatePagerAdapter {

        AgendaPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The two flags say whether a page lies before and after this one. With 3 pages, page
            // 0 gets (false, true) and page 2 gets (true, false); a single page gets (false,
            // false).
            ViewPagerHint hint = new ViewPagerHint(position > 0, position < getCount() - 1);
            return AgendaListingFragment.newInstance(mViewType, mAgendaGroups.get(position), mSessionSetId, hint);
        }

        @Override
        public int getCount() {
            return mAgendaGroups.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page counts as gone on notifyDataSetChanged, so all pages are recreated from
            // the new groups instead of keeping old day data.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
