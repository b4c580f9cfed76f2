package com.norrilio.gevx2016.agenda;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.model.Speaker;
import com.norrilio.gevx2016.utils.AnalyticsTrackerUtil;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Agenda Session Detail page's PagerFragment
 * Contains ViewPager inside a ViewGroup
 */

public class AgendaDetailViewPagerContainerFragment extends BaseContainerFragment {
    @Inject
    Tracker mTracker;

    /**
     * Session and list travel as Gson JSON strings in the arguments and are rebuilt in onCreate.
     */
    private static final String KEY_SESSION_LIST = "session_list";
    private static final String KEY_SESSION = "session";

    private ViewPager mViewPager;
    private AgendaDetailPagerAdapter mPagerAdapter;

    private Session session;
    private List<Session> sessions = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the arguments are read, so mTracker is set before loadData uses
        // it.
        getFragmentComponent().inject(this);
        if (getArguments() != null) {
            // Deserialized sessions are new objects, so indexOf below finds the selected one only
            // if Session equality matches on content.
            session = new Gson().fromJson(getArguments().getString(KEY_SESSION), Session.class);
            sessions = new Gson().fromJson(getArguments().getString(KEY_SESSION_LIST), new TypeToken<List<Session>>(){}.getType());
        }
    }

    @Override
    protected void injectComponent(FragmentComponent component) {}

    /**
     * session must be non-null because toJson is called on it.
     */
    public static AgendaDetailViewPagerContainerFragment newInstance(List<Session> sessions, Session session) {
        AgendaDetailViewPagerContainerFragment agendaDetailViewPagerContainerFragment = new AgendaDetailViewPagerContainerFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SESSION_LIST, new Gson().toJson(sessions, new TypeToken<List<Session>>(){}.getType()));
        args.putString(KEY_SESSION, session.toJson());
        agendaDetailViewPagerContainerFragment.setArguments(args);
        return agendaDetailViewPagerContainerFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_agenda_detail, container, false);
        initialize(rootView);

        return rootView;
    }

    private void initialize(View v) {
        mViewPager = (ViewPager) v.findViewById(R.id.pager);
        loadData();
    }

    private void loadData() {
        // Uses the child fragment manager so the page fragments belong to this fragment.
        mPagerAdapter = new AgendaDetailPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);

        // set current item to the session that was clicked
        int index = sessions.indexOf(session);
        mViewPager.setCurrentItem(index);
        // The first screen view is reported here because onPageSelected is not called for the
        // starting page.
        AnalyticsTrackerUtil.sendScreenViewReport(mTracker, "SessionDetail", sessions.get(index).title);

        // Set the number of pages that should be retained to either side of the current page in the view hierarchy in an idle state. Pages beyond this limit will be recreated from the adapter
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Every page change reports the new session's title, so sessions must line up with
                // the adapter positions.
                AnalyticsTrackerUtil.sendScreenViewReport(mTracker, "SessionDetail", sessions.get(position).title);
            }

            @Override
            public void onPageScrollStateChanged (int state) {}
        });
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
     * Valid only after onCreateView, because mViewPager is assigned there.
     */
    public void setCurrentPage(int currentPage) {
        mViewPager.setCurrentItem(currentPage);
    }

    public void moveToSessionSet() {
    }

    public int getCurrentPageIndex() {
        return mViewPager.getCurrentItem();
    }

    public void showSpeakerFragment(Speaker speaker) {
        getAgendaFragementTab().inflateSpeakerDetail(speaker);
    }

    /**
     * This fragment must be hosted as a child of AgendaFragementTab, or the cast throws.
     */
    public AgendaFragementTab getAgendaFragementTab() {
        return ((AgendaFragementTab) getParentFragment());
    }

    /**
     * Pager adapter for AgendaDetailPager
     */
    public class AgendaDetailPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * @param fm The FragmentManager the Adapter will use to make/keep fragments in the memory
         */
        public AgendaDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Create a new fragment to load an item to present in the ViewPager
         * @param i The position displaying in the currently loading Adapter
         * @return New generated fragment with provided data position index
         */
        @Override
        public Fragment getItem(int i) {
            return SessionDetailFragment.newInstance(sessions.get(i));
        }

        /**
         * Get the sizing to use for loading the adapter
         * @return The number of sessions used as source for the adapter
         */
        @Override
        public int getCount() {
            return sessions.size();
        }

        /**
         * By POSITION_NONE we make getItem(i) recreate the fragment in the ViewPager.
         *
         * @param object Object which is item of ViewPager fragment
         * @return POSITION_NONE to clear Fragment from ViewPager to be recreated.
         */
        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged drop and rebuild every page
            // instead of reusing the old fragments.
            return POSITION_NONE;
        }
    }
}
