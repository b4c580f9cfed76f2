/*
 * Shows one speaker's profile, interest tags and sessions, and keeps them current from the server
 * through an event bus. newInstance stores the speaker as a string in the arguments, and onCreate
 * parses it back with Gson, registers on the bus and requests the full speaker. onCreateView and
 * setMenuVisibility request the speaker's sessions. The two @Subscribe handlers accept replies
 * only for this speaker, merge sessions into mSessions, and move to the UI thread to rebuild the
 * tags or refresh the session adapter that onViewCreated builds. A session click goes to a host
 * activity listener when one is attached, otherwise to the root container fragment.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.agenda.AgendaDetailViewPagerContainerFragment;
import com.norrilio.gevx2016.agenda.AgendaFragementTab;
import com.norrilio.gevx2016.agenda.AgendaListingFragment;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.Utils;
import com.norrilio.gevx2016.common.ValidationUtil;
import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.engine.DatabaseManager;
import com.norrilio.gevx2016.events.SpeakerResponseWrapper;
import com.norrilio.gevx2016.events.SpeakerSessionsResponseWrapper;
import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.helper.model.ListingConfig;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.model.Speaker;
import com.norrilio.gevx2016.model.Tag;
import com.norrilio.gevx2016.search.Searchable;
import com.norrilio.gevx2016.utils.AnalyticsTrackerUtil;
import com.norrilio.gevx2016.utils.WebUtils;
import com.norrilio.gevx2016.widget.CircleImageView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.apmem.tools.layouts.FlowLayout;

/**
 * SpeakerDetailFragment
 * <p/>
 * Displays the user interface to user to view a {@link Speaker} profile
 */
public class SpeakerDetailFragment extends BaseFragment {

    private static final String TAG = SpeakerDetailFragment.class.getSimpleName();

    /**
     * Argument keys shared by the newInstance factories and onCreate, which reads both back.
     */
    private static final String KEY_SPEAKER = "speaker";
    private static final String KEY_HAS_TOOLBAR = "has_toolbar";
    @Inject
    WebApiController mWebApiController;
    @Inject
    DatabaseManager mDatabaseManager;
    @Inject
    Bus mBus;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.iv_photo)
    CircleImageView ivPhoto;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_job_title)
    TextView tvJobTitle;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_description)
    WebView tvInfo;
    @Bind(R.id.interests_view)
    FlowLayout mTagsView;
    /**
     * Sessions accumulated across every successful sessions reply, with duplicates kept out by
     * Session.equals through contains. The adapter is created with this list and is later given it
     * again through updateSessions.
     */
    private List<Session> mSessions = new ArrayList<>();
    private Speaker mSpeaker;
    /**
     * Set in onAttach only when the host activity implements SessionItemClickedListener, and
     * cleared in onDetach. While it is null, session clicks fall back to fragment navigation.
     */
    private SessionItemClickedListener sessionItemClickedListener;
    private AgendaListingFragment.SessionListAdapter adapter;
    /**
     * Read from the has_toolbar argument in onCreate. Bundle.getBoolean gives false when the
     * one-argument newInstance was used.
     */
    private boolean isToolbarShown = false;

    public SpeakerDetailFragment() {
    }

    /**
     * Any speaker set here is replaced in onCreate by the one parsed from the arguments.
     */
    public void setData(Speaker speaker) {
        mSpeaker = speaker;
    }

    public static SpeakerDetailFragment newInstance(Speaker speaker) {
        SpeakerDetailFragment fragment = new SpeakerDetailFragment();
        Bundle args = new Bundle();
        // onCreate parses this string with Gson into a Speaker, so Speaker.toString must yield
        // JSON that Gson can read back, and the speaker must not be null.
        args.putString(KEY_SPEAKER, speaker.toString());
        fragment.setArguments(args);
        return fragment;
    }

    public static SpeakerDetailFragment newInstance(Speaker speaker, boolean hasToolbar) {

        SpeakerDetailFragment fragment = new SpeakerDetailFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SPEAKER, speaker.toString());
        args.putBoolean(KEY_HAS_TOOLBAR, hasToolbar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come first because the bus and the web controller used on the next
        // lines are null until it runs.
        getFragmentComponent().inject(this);
        // Registration lasts from here until onDestroy, which spans the whole view lifecycle. The
        // handlers can therefore run before onViewCreated or after the view is gone.
        mBus.register(this);

        // getArguments must hold the speaker string, so this fragment has to be made through
        // newInstance. The parsed speaker is shown at once and is replaced when the server reply
        // arrives.
        mSpeaker = new Gson().fromJson(getArguments().getString(KEY_SPEAKER), Speaker.class);
        // need to load from the server
        mWebApiController.requestSpeaker(mSpeaker.id);

        isToolbarShown = getArguments().getBoolean(KEY_HAS_TOOLBAR);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBus.unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_speaker_detail, container, false);
        // Binding here fills the view fields before onViewCreated reads them.
        ButterKnife.bind(this, rootView);
        // loadData needs only the speaker and isAdded, not the views, so the session request can
        // go out before the layout is filled.
        loadData();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvName.setText(String.format("%s %s", mSpeaker.firstName, mSpeaker.lastName));
        tvJobTitle.setText(mSpeaker.jobTitle);
        tvCompany.setText(mSpeaker.company);

        // The profile is HTML. When it is empty, the WebView is left unloaded.
        if (!ValidationUtil.isEmpty(mSpeaker.profile)) {
            // The head sets a viewport tied to the device density, and the body has zero margin
            // and padding. The trimmed profile goes inside the body before
            // WebUtils.wrapRootHtmlTags wraps the whole string.
            String extraWhiteSpacePrefixFIX = "<head><meta name='viewport' content='target-densityDpi=device-dpi'/>" + "</head>";

            tvInfo.loadDataWithBaseURL(null,
                    WebUtils.wrapRootHtmlTags(extraWhiteSpacePrefixFIX + "<body style=\"margin: 0; padding: 0\">" + mSpeaker.profile.trim() + "</body>"),
                    "text/html", "utf-8", null);
        }

        ImageLoader.getInstance().displayImage(mSpeaker.avatar, ivPhoto);

        // These settings make the shared agenda adapter show a header and use the minimized,
        // child, from-speakers layout.
        ListingConfig listingConfig = new ListingConfig();
        listingConfig.setShowHeader(true);
        listingConfig.setIsMinimized(true);
        listingConfig.setChild(true);
        listingConfig.setFromSpeakers(true);

        // Sorting uses Session's natural order, so Session must be Comparable. The same sort runs
        // again on each refresh in loadDataToUI.
        if(mSessions != null)
            Collections.sort(mSessions);
        // The agenda listing adapter is reused here. The nested SpeakerSessionAdapter below is not
        // the one attached to this list.
        adapter = new AgendaListingFragment.SessionListAdapter(getActivity(), mSessions, listingConfig);

        adapter.setOnItemClickListener(new AgendaListingFragment.SessionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(Searchable item) {

            }

            @Override
            public void onItemClick(Session session, int position) {
                // A host activity listener takes priority. Otherwise the detail pager is pushed
                // onto the root container fragment with every session the adapter holds plus the
                // clicked one. Nothing happens when the root is not a BaseContainerFragment.
                if (sessionItemClickedListener != null) {
                    sessionItemClickedListener.onSessionItemClicked(session);
                } else {
                    Fragment fragment = getRootFragment(getParentFragment());
                    if (fragment instanceof BaseContainerFragment) {

                        ((BaseContainerFragment) fragment).replaceFragment(AgendaDetailViewPagerContainerFragment.newInstance(adapter.getSessions(), session), true);
                    }
                }
            }

            @Override
            public void onFooterClick() {

            }


        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Auto-measure with a non-fixed size lets the list resize to its rows, since the session
        // count changes as replies arrive.
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

        // Tags here come from the speaker parsed in onCreate. onSpeakerReceived runs loadTags
        // again once the full speaker arrives.
        loadTags();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the host activity (the context) is checked, not the parent fragment.
        if (context instanceof SessionItemClickedListener) {
            sessionItemClickedListener = (SessionItemClickedListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        sessionItemClickedListener = null;
    }

    /**
     * Rebuilds the interest chips in mTagsView only when the interest count differs from the child
     * count. For example, 3 interests over 3 existing chips leave them as they are, while 4
     * interests over 3 chips clear and recreate all 4.
     */
    private void loadTags() {

        if (mSpeaker.interests.size() > 0) {

            if (mSpeaker.interests.size() != mTagsView.getChildCount()) {

                mTagsView.removeAllViews();

                int height, paddingLR, margin, borderRadius;

                borderRadius = (int) getResources().getDimension(R.dimen.tag_corner_radius);
                height = (int) getResources().getDimension(R.dimen.tag_height);
                paddingLR = (int) getResources().getDimension(R.dimen.tag_padding_left_right);
                margin = (int) getResources().getDimension(R.dimen.tag_margin_right_bottom);

                // One rounded drawable in the event's base colour is shared by every chip.
                // Color.parseColor throws if the configured colour string is not a valid colour.
                GradientDrawable style = new GradientDrawable();
                style.setColor(Color.parseColor(ThemeManager.getInstance().getEventConfig(ActigageApplication.context).getBaseColour()));
                style.setCornerRadius(borderRadius);

                Button tagView;
                for (Tag tag : mSpeaker.interests) {
                    tagView = new Button(ActigageApplication.context);
                    tagView.setText(tag.name.toUpperCase());
                    // Chips are display-only: not clickable, with white upper-case text on the
                    // base colour, centred, and padded only on the left and right.
                    tagView.setClickable(false);
                    tagView.setBackgroundDrawable(style);
                    tagView.setTextColor(Color.WHITE);
                    tagView.setPadding(paddingLR, 0, paddingLR, 0);
                    tagView.setGravity(Gravity.CENTER);

                    FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, height);

                    // Margins on only the right and bottom space the chips apart as they wrap in
                    // the flow layout.
                    layoutParams.setMargins(0, 0, margin, margin);

                    mTagsView.addView(tagView, layoutParams);
                }
            }
        } else {
            // With no interests, the chips are removed and the tags view gets full width, wrap
            // height, zero margins and zero padding, so it takes no extra space.
            if (mTagsView.getChildCount() > 0)
                mTagsView.removeAllViews();

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            mTagsView.setLayoutParams(params);
            mTagsView.setPadding(0, 0, 0, 0);

        }

    }

    /**
     * Requests the sessions for the event id string resource and this speaker. The reply arrives
     * later through onSpeakerSessionsReceived. Nothing is sent before the fragment is added or
     * while the speaker is null.
     */
    private void loadData() {
        // get the sessions this speaker have
        if (isAdded() && mSpeaker != null) {
            mWebApiController.requestSpeakerSessions(getString(R.string.event_id), mSpeaker.id);

        }
    }

    @Subscribe
    public void onSpeakerReceived(SpeakerResponseWrapper wrapper) {
        // Any status other than FAIL is accepted; the reply is applied only when its id is the
        // current speaker, because other screens can post responses for other speakers on the same
        // bus.
        if (wrapper.getResponseStatus() != ResponseStatus.FAIL) {
            Speaker speaker = wrapper.getSpeaker();
            if (speaker.id.equals(mSpeaker.id)) {
                mSpeaker = wrapper.getSpeaker();
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadTags();
                        }
                    });
                }
            }
        }
    }

    @Subscribe
    public void onSpeakerSessionsReceived(SpeakerSessionsResponseWrapper wrapper) {
        if (wrapper.getResponseStatus() == ResponseStatus.SUCCESS) {
            // This id check ignores case, unlike the exact match in onSpeakerReceived.
            if (!wrapper.getSpeakerId().equalsIgnoreCase(mSpeaker.id)) {
                return;
            }
            List<Session> sessions = wrapper.getSessions();
            // New sessions are appended and ones already present by Session.equals are skipped, so
            // repeated requests from setMenuVisibility do not duplicate rows.
            for (Session s : sessions) {
                if (!mSessions.contains(s))
                    mSessions.add(s);
            }

        }
        // refresh the list with whatever sessions are known so far
        loadDataToUI();
    }


    /**
     * Sorts the accumulated sessions and hands them to the adapter on the UI thread. It relies on
     * the adapter built in onViewCreated, and does nothing when the speaker is null or the
     * fragment is not added.
     */
    private void loadDataToUI() {
        if (mSpeaker != null && isAdded()) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mSessions != null)
                        Collections.sort(mSessions);
                    adapter.updateSessions(mSessions);
                }
            });
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Each time the page becomes visible, the sessions are requested again. When a speaker is
        // set, a screen view is also sent under the speaker's full name.
        if (menuVisible && isAdded()) {
            loadData();
        }

        if (menuVisible && mSpeaker != null) {
            AnalyticsTrackerUtil.sendScreenViewReport(mTracker, SpeakerDetailFragment.class.getSimpleName(), mSpeaker.firstName + " " + mSpeaker.lastName);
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
     * Both of these casts are valid only when the parent fragment is of that type. Any other
     * parent throws ClassCastException.
     */
    private AgendaFragementTab getAgendaFragmentTab() {
        return (AgendaFragementTab) getParentFragment();
    }

    private SpeakersDetailPagerFragment getSpeakersPagerFragment() {
        return (SpeakersDetailPagerFragment) getParentFragment();
    }


    /**
     * A session list adapter that shows a header on its first row and reports a click for each
     * session. It keeps its own context, inflater and image options.
     */
    static class SpeakerSessionAdapter extends RecyclerView.Adapter<SpeakerSessionAdapter.ViewHolder> {
        private Context context;
        private List<Session> sessions = new ArrayList<>();
        private LayoutInflater inflater;
        private OnItemClickListener onItemClickListener;
        private DisplayImageOptions imageOptions;


        public SpeakerSessionAdapter(Context context, List<Session> sessions) {
            this.context = context;
            this.sessions = sessions;
            inflater = LayoutInflater.from(context);

            imageOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .build();
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        /**
         * Copies the given list, so later changes to the caller's list do not reach the adapter
         * until the next call. It then redraws every row.
         */
        public void updateAdapter(List<Session> sessionList) {
            this.sessions = new ArrayList<>(sessionList);
            notifyDataSetChanged();
        }

        public List<Session> getItems() {
            return sessions;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.view_session_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            final Session session = sessions.get(position);

            // Only the first row shows the sessions header, themed with the secondary text colour
            // and the primary divider colour. Other rows hide it with GONE, so a recycled holder
            // loses the header again.
            if(position == 0){
                holder.llHeaderListSessions.setVisibility(View.VISIBLE);
                ThemeManager.getInstance().applyTextColor(
                        holder.tvSessionLabel,
                        ThemeManager.ThemeColor.Secondary);

                ThemeManager.getInstance().applyBGColorToView(
                        holder.llDivider,
                        ThemeManager.ThemeColor.Primary);
            }else{
                holder.llHeaderListSessions.setVisibility(View.GONE);
            }

            // Dates use the stand-alone month name and the day, e.g. "MARCH 5" after upper-casing.
            // Times use a 12-hour clock, e.g. "09:30 AM - 10:15 AM". Both formats follow the
            // default locale.
            holder.tvDate.setText(new SimpleDateFormat("LLLL d").format(session.getRealSessionDateWithOffset()).toUpperCase());
            holder.tvTime.setText(String.format("%s - %s", new SimpleDateFormat("hh:mm a").format(session.getRealStartDateWithOffset()), new SimpleDateFormat("hh:mm a").format(session.getRealEndDateWithOffset())));
            holder.tvLocation.setText(session.venue.toUpperCase());
            Spannable span = new SpannableString(session.title.toUpperCase());
            // The background colour span covers the title from index 0 to its length, in the
            // event's secondary colour.
            span.setSpan(new BackgroundColorSpan(Color.parseColor(ThemeManager.getInstance().getEventConfig(ActigageApplication.context).getSecondaryColour())), 0, session.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvTitle.setText(span);

            // The banner is given the measured height of the row content, so the image matches the
            // content in height.
            int height = Utils.getMeasuredHeight(ActigageApplication.context, holder.llMain);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.ivBanner.getLayoutParams();
            params.height = height;
            holder.ivBanner.setLayoutParams(params);

            // Without a banner URL, the row background turns white. Otherwise the image loads with
            // the cached options.
            if (ValidationUtil.isEmpty(session.banner)) {
                holder.llMain.setBackgroundColor(Color.WHITE);
            } else
                ImageLoader.getInstance().displayImage(session.banner, holder.ivBanner, imageOptions);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The session is final, so each row's click reports its own session.
                    if (onItemClickListener != null) onItemClickListener.onItemClick(session);
                }
            });
        }

        @Override
        public int getItemCount() {
            return sessions.size() != 0 ? sessions.size() : 0;
        }

        public interface OnItemClickListener {
            void onItemClick(Session session);
        }

        /**
         * ButterKnife.bind in the constructor fills these fields from the row view, so each id
         * must be in view_session_list_item.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.ll_main)
            LinearLayout llMain;
            @Bind(R.id.iv_banner)
            ImageView ivBanner;

            @Bind(R.id.fragment_page_header_title)
            TextView tvTitle;
            @Bind(R.id.tv_date)
            TextView tvDate;
            @Bind(R.id.tv_time)
            TextView tvTime;
            @Bind(R.id.tv_location)
            TextView tvLocation;
            @Bind(R.id.llHeaderListSessions)
            LinearLayout llHeaderListSessions;
            @Bind(R.id.tvSessions)
            TextView tvSessionLabel;
            @Bind(R.id.linearLayout2)
            LinearLayout llDivider;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Host activities implement this to take over session clicks from the fragment's own
     * navigation.
     */
    public interface SessionItemClickedListener extends BaseItemClickListener {
        void onSessionItemClicked(Session s);
    }
}
