/*
 * Shows one day's sessions as a page inside AgendaListingPagerFragment. newInstance packs the
 * day's group, hint flags, session-set id and view type into arguments, and onCreate unpacks them
 * and registers on the Otto bus. onViewCreated wires the previous/next hints and builds
 * SessionListAdapter from the group's sessions filtered by view type, and linkable-session taps go
 * to the parent pager. Later SessionsResponseWrapper events for the same date rebuild the day's
 * list, filter it by session set and view type, sort it, and push it to the adapter through
 * loadDataToUI on the UI thread.
 */
package com.norrilio.gevx2016.agenda;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrilio.gevx2016.Config;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.agenda.listingpager.AgendaListingPagerFragment;
import com.norrilio.gevx2016.common.Constants;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.Utils;
import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.engine.DatabaseManager;
import com.norrilio.gevx2016.events.SessionsResponseWrapper;
import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.helper.model.ListingConfig;
import com.norrilio.gevx2016.helper.model.ViewPagerHint;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.AgendaGroup;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.model.helper.AgendaGroupsHelper;
import com.norrilio.gevx2016.search.Searchable;
import com.norrilio.gevx2016.sessionset.helper.SessionSetFilter;
import com.norrilio.gevx2016.utils.AnalyticsTrackerUtil;
import com.norrilio.gevx2016.utils.BitmapMaskingUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

public class AgendaListingFragment extends BaseContainerFragment {

    @Inject
    DatabaseManager mDatabaseManager;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.tv_date)
    TextView mTitleTV;

    @Bind(R.id.llUnderline)
    LinearLayout llUnderline;

    @Bind(R.id.fragment_agenda_listing_previous)
    ImageView mPreviousHint;

    @Bind(R.id.fragment_agenda_listing_next)
    ImageView mNextHint;

    @Inject
    Bus eventBus;

    @Inject
    WebApiController apiController;

    private AgendaGroup agendaGroup = null;
    private AgendaGroupsHelper agendaGroupsHelper = new AgendaGroupsHelper();

    private SessionListAdapter adapter;

    private static final String KEY_AGENDA_GROUP = "AGENDA_GROUP";
    private static final String KEY_VIEW_PAGER_HINT = "VIEW_PAGER_HINT";
    private static final String KEY_SESSION_SET_ID = "session-set-id";
    private static final String KEY_SESSION_VIEW_TYPE = "session-view-type";

    private ViewPagerHint viewPagerHint;

    private String mSessionSetId;
    private MenuItem.ViewType mViewType;

    /**
     * The group and hint are stored as their toString() text and parsed back with Gson in
     * onCreate, so those strings must stay Gson-readable. The view type is stored as its ordinal,
     * so reordering MenuItem.ViewType changes which type saved arguments restore to.
     */
    public static AgendaListingFragment newInstance(MenuItem.ViewType viewType, AgendaGroup newAgendaGroup,
                                                    String sessionSetId, ViewPagerHint viewPagerHint) {
        AgendaListingFragment agendaListingFragment = new AgendaListingFragment();
        Bundle args = new Bundle();
        args.putString(KEY_AGENDA_GROUP, newAgendaGroup.toString());
        args.putString(KEY_VIEW_PAGER_HINT, viewPagerHint.toString());
        args.putString(KEY_SESSION_SET_ID, sessionSetId);
        args.putInt(KEY_SESSION_VIEW_TYPE, viewType.ordinal());
        agendaListingFragment.setArguments(args);
        return agendaListingFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate (undone in onDestroy) means responses can arrive before the view
        // exists; loadDataToUI checks isAdded and null views for that reason.
        eventBus.register(this);

        agendaGroup = new Gson().fromJson(getArguments().getString(KEY_AGENDA_GROUP), AgendaGroup.class);
        viewPagerHint = new Gson().fromJson(getArguments().getString(KEY_VIEW_PAGER_HINT), ViewPagerHint.class);
        mSessionSetId = getArguments().getString(KEY_SESSION_SET_ID);
        // An ordinal outside values() throws ArrayIndexOutOfBoundsException here.
        mViewType = MenuItem.ViewType.values()[getArguments().getInt(KEY_SESSION_VIEW_TYPE)];
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void injectComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_agenda_listing, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // set hints
        if (viewPagerHint.shouldShowLeftHint()) {
            mPreviousHint.setVisibility(View.VISIBLE);
            mPreviousHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AgendaListingPagerFragment)getParentFragment()).moveCurrentViewPagerItemByOffset(-1);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the hint's space, so the title does not shift
            // between pages.
            mPreviousHint.setVisibility(View.INVISIBLE);
        }

        if (viewPagerHint.shouldShowRightHint()) {
            mNextHint.setVisibility(View.VISIBLE);
            mNextHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AgendaListingPagerFragment)getParentFragment()).moveCurrentViewPagerItemByOffset(1);
                }
            });
        } else {
            mNextHint.setVisibility(View.INVISIBLE);
        }

        // Tint the forward hint black for this flavor
        if ("aseanstom".equalsIgnoreCase(Constants.BUILD_FLAVOR_DEMO)) {
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.nav_forward);
            Bitmap targetBitmap = BitmapMaskingUtils.applyColor(getActivity(), bm, "#FF000000");
            mNextHint.setImageBitmap(targetBitmap);
        }

        ThemeManager.getInstance().applyBGColorToView(llUnderline, ThemeManager.ThemeColor.Primary);
        ThemeManager.getInstance().applyTextColor(mTitleTV, ThemeManager.ThemeColor.Secondary);

        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Builds the default profile image by passing the placeholder bitmap and grey with
        // DST_OVER to BitmapMaskingUtils. ListingConfig carries it to the row binder.
        Bitmap bm = BitmapFactory.decodeResource(view.getContext().getResources(), R.mipmap.placeholder);
        Bitmap defaultUserProfile = BitmapMaskingUtils.applyColor(bm, "#AAAAAA", PorterDuff.Mode.DST_OVER);

        ListingConfig listingConfig = new ListingConfig(defaultUserProfile);
        listingConfig.setAlternateColors(Config.Session.getSessionConfig("aseanstom").alternateSessionItemColoring);

        // The first list comes straight from the argument group and is not sorted, unlike the
        // lists from onSessionsReceived. For non-bookmark view types the adapter holds the group's
        // own list instance.
        adapter = new SessionListAdapter(getActivity(), filter(agendaGroup.getSessions(), mViewType), listingConfig);
        adapter.setOnItemClickListener(new SessionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(Searchable item) {

            }

            @Override
            public void onItemClick(Session selectedSession, int position) {
                // Taps on null or non-linkable rows do nothing.
                if (selectedSession != null && selectedSession.linkable) {
                    // collect the shown linkable sessions and find the selected one's position among them
                    int selectedIndex = 0;
                    List<Session> linkableList = new CopyOnWriteArrayList<>();
                    for (Session session : adapter.getSessions()) {
                        if (session != null && session.linkable) {
                            if (Utils.equals(selectedSession.id, session.id))
                                selectedIndex = linkableList.size();
                            linkableList.add(session);
                        }
                    }
                    getAgendaPagerFragment().moveSessionDetail(linkableList, selectedIndex);

                    // The screen view is labelled with the session detail class name and the
                    // session name.
                    AnalyticsTrackerUtil.sendScreenViewReport(mTracker, SessionDetailFragment.class.getSimpleName(),
                            selectedSession.name);
                }
            }

            @Override
            public void onFooterClick() {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The URL is the string resource with the flavor text appended.
                i.setData(Uri.parse(getString(R.string.actigage_url) + "aseanstom"));
                startActivity(i);
            }
        });
        recyclerView.setAdapter(adapter);
        mTitleTV.setText(agendaGroup.getDate().toUpperCase());

        Log.i(AgendaListingFragment.class.getSimpleName(), "onViewCreated: " + new Gson().toJson(agendaGroup));
    }

    /**
     * A screen view tagged with the group date is sent only when visibility turns on. The null
     * check covers calls made before onCreate has parsed agendaGroup.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        if (menuVisible) {
            if (agendaGroup != null) {
                AnalyticsTrackerUtil.sendScreenViewReport(mTracker, AgendaListingFragment.class.getSimpleName(),
                        agendaGroup.getDate());
            }
        }
    }

    @Subscribe
    public void onSessionsReceived(SessionsResponseWrapper wrapper) {
        Log.i(AgendaListingFragment.class.getSimpleName(), "onSessionsReceived: ");
        // Only successful responses whose request id equals this page's date, ignoring case,
        // change the list. Other pages receive the same event and skip it here.
        if (wrapper.getResponseStatus() == ResponseStatus.SUCCESS) {

            Log.i(AgendaListingFragment.class.getSimpleName(), "onSessionsReceived: success");

            if (agendaGroup.getDate().equalsIgnoreCase(wrapper.getRequestId())) {
                Log.i(AgendaListingFragment.class.getSimpleName(), "onSessionsReceived: passed");
                // The whole response is regrouped by date, and only this page's date is kept.
                List<AgendaGroup> agendaGroups = new AgendaGroupsHelper().splitSessionToGroups(wrapper.getSessions());
                AgendaGroup latestAgendaGroup = new AgendaGroup();
                latestAgendaGroup.setDate(agendaGroup.getDate());
                // If several groups share the date, the last one wins. If none matches, the day
                // is shown empty.
                for (AgendaGroup agendaGroup : agendaGroups) {
                    if (agendaGroup.getDate().equalsIgnoreCase(this.agendaGroup.getDate())) {
                        latestAgendaGroup = agendaGroup;
                    }
                }

                if (mSessionSetId != null) {

                    // A null session-set id and the ALL id both skip set filtering. Any other id
                    // runs SessionSetFilter before the view-type filter.
                    if (!mSessionSetId.equalsIgnoreCase(AgendaFragementTab.ID_SESSION_SET_ITEM_ALL)) {
                        // do the filtering here, based on sessionSetId flag
                        List<Session> filteredSessions = SessionSetFilter.filterSessions(mSessionSetId, latestAgendaGroup.getSessions());
                        List<Session> sessions = filter(filteredSessions, mViewType);
                        // Here sorting follows filtering. In the other branches the group's list
                        // is sorted in place first and then filtered.
                        Collections.sort(sessions);
                        loadDataToUI(latestAgendaGroup.getDate().toUpperCase(), sessions);
                    } else {
                        Collections.sort(latestAgendaGroup.getSessions());
                        loadDataToUI(latestAgendaGroup.getDate().toUpperCase(), filter(latestAgendaGroup.getSessions(), mViewType));
                    }
                } else {
                    Collections.sort(latestAgendaGroup.getSessions());
                    loadDataToUI(latestAgendaGroup.getDate().toUpperCase(), filter(latestAgendaGroup.getSessions(), mViewType));
                }
            }

        }

    }

    /**
     * Otto delivers on the posting thread, so the update is moved to the UI thread. isAdded is
     * checked before getActivity(), which would be null once detached.
     */
    private void loadDataToUI(final String date, final List<Session> sessions) {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mTitleTV != null) {
                        mTitleTV.setText(date);
                    }
                    if (adapter != null) {
                        // updateSessions copies the list, so the adapter no longer shares it with
                        // the group.
                        adapter.updateSessions(sessions);
                    }
                }
            });
        }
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
     * Owns the displayed session list and delegates all row binding to AgendaViewHolderBinder. A
     * null element marks the footer, which showPoweredByActigageLogo adds only when passed true.
     */
    public static class SessionListAdapter extends RecyclerView.Adapter<AgendaViewHolder> {

        private List<Session> sessions = new ArrayList<>();
        private Context context;
        private LayoutInflater inflater;
        private ListingConfig listingConfig;
        private DisplayImageOptions imageOptions;

        private ThemeManager themeManager;
        private AgendaViewHolderBinder binder;

        public SessionListAdapter(Context context, List<Session> sessions, ListingConfig listingConfig) {
            this.context = context;
            this.sessions = sessions;
            this.inflater = LayoutInflater.from(context);
            this.listingConfig = listingConfig;
            // Universal Image Loader options that cache images in memory and on disk.
            this.imageOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .build();

            this.themeManager = ThemeManager.getInstance();
            this.binder = new AgendaViewHolderBinder();

            showPoweredByActigageLogo(false);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
        }

        /**
         * Replaces the list with a copy, re-applies the footer rule, and redraws every row.
         */
        public void updateSessions(List<Session> sessions) {
            this.sessions = new ArrayList<>(sessions);
            showPoweredByActigageLogo(false);
            notifyDataSetChanged();
        }

        /**
         * Returns the live list, so callers see later replacements only if they ask again.
         */
        public List<Session> getSessions() {
            return sessions;
        }

        private void showPoweredByActigageLogo(boolean show) {
            if (show) {
                sessions.add(null);
            }
        }

        private OnItemClickListener onItemClickListener;

        @Override
        public AgendaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Every row uses the same layout whatever viewType is.
            return new AgendaViewHolder(
                    inflater.inflate(R.layout.view_session_list_item_1, parent, false)
            );
        }

        @Override
        public void onBindViewHolder(AgendaViewHolder holder, int position) {

            listingConfig.setShowHeader(listingConfig.shouldShowHeader());
            listingConfig.setFromSearch(listingConfig.fromSearch());

            // The binder receives the whole list plus the position, so it can compare neighbouring
            // sessions when binding.
            binder.bind(
                    context,
                    holder,
                    sessions,
                    position,
                    listingConfig,
                    onItemClickListener
            );
        }

        @Override
        public int getItemCount() {
            return sessions.size() != 0 ? sessions.size() : 0;
        }

        public interface OnItemClickListener extends BaseItemClickListener {

            void onItemClick(Session session, int position);

            void onFooterClick();

        }

    }

    /**
     * FILTERED_BOOKMARKED returns a new list of bookmarked sessions. Any other type returns the
     * same list instance, so callers that sort the result also sort the source. An empty input
     * gives an empty result.
     */
    public List<Session> filter(final List<Session> sessions, final MenuItem.ViewType viewType) {
        List<Session> filtered;
        if (viewType == MenuItem.ViewType.FILTERED_BOOKMARKED) {
            filtered = new ArrayList<>();
            for (Session session : sessions) {
                if (session.bookmarked)
                    filtered.add(session);
            }
        } else
            filtered = sessions;
        return filtered;
    }

    /**
     * Same cast as the hint handlers, so it fails the same way under any other parent.
     */
    public AgendaListingPagerFragment getAgendaPagerFragment() {
        return (AgendaListingPagerFragment) getParentFragment();
    }
}
