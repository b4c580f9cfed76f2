/*
 * Shows one agenda session: its time, title, venue, HTML description, tags, banner image, speaker
 * list and a bookmark checkbox. A factory stores either the session as JSON or only its id, and
 * onCreate builds a SessionDetailPresenter for the resulting id. onCreateView binds the views and
 * subscribes the presenter to the Bus; onViewCreated then loads the session and asks the presenter
 * for its full details, and the presenter answers through the SessionDetailContract.View methods.
 * Toggling the bookmark adds or removes a calendar event, asks for calendar permissions when the
 * helper says they are needed, and reports the new state to the presenter.
 */
package com.norrilio.gevx2016.agenda;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.Config;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.agenda.listingpager.data.SessionRepository;
import com.norrilio.gevx2016.agenda.sessiondetail.SessionDetailContract;
import com.norrilio.gevx2016.agenda.sessiondetail.SessionDetailPresenter;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.ValidationUtil;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.engine.api.model.BookmarkResponse;
import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.speakers.SpeakersDetailPagerFragment;
import com.norrilio.gevx2016.fragment.speakers.SpeakersFragmentTab;
import com.norrilio.gevx2016.fragment.speakers.SpeakersListViewFragment;
import com.norrilio.gevx2016.fragment.speakers.SpeakersViewHolder;
import com.norrilio.gevx2016.fragment.speakers.SpeakersWithGroupViewHolderBinder;
import com.norrilio.gevx2016.helper.AppWebViewClients;
import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.model.Speaker;
import com.norrilio.gevx2016.model.SpeakerCategory;
import com.norrilio.gevx2016.model.SpeakerWithGroup;
import com.norrilio.gevx2016.model.Tag;
import com.norrilio.gevx2016.people.PeopleRepository;
import com.norrilio.gevx2016.search.Searchable;
import com.norrilio.gevx2016.utils.AnalyticsTrackerUtil;
import com.norrilio.gevx2016.utils.CalendarHelper;
import com.norrilio.gevx2016.utils.NamingUtils;
import com.norrilio.gevx2016.utils.SessionDateFormatter;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apmem.tools.layouts.FlowLayout;

/**
 * showSessionBanner, showSessionInfo and showSpeakerWithGroupItems wrap their view changes in
 * runOnUiThread, so the presenter may call them from any thread. Each first checks that the
 * fragment still has an activity or is added.
 */
public class SessionDetailFragment extends BaseFragment implements SessionDetailContract.View {
    /**
     * Each newInstance overload sets only one of these keys. onCreate prefers a non-empty id and
     * otherwise takes the id of the session parsed from the JSON.
     */
    private static final String KEY_SESSION = "session";
    private static final String KEY_SESSION_ID = "session-id";

    private static final String TAG = "SessionDetailFragment";
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.session_detail_banner_img_view)
    ImageView mBannerImgView;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.fragment_page_header_title)
    TextView tvTitle;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.tv_description)
    WebView tvDescription;
    @Bind(R.id.tags_view)
    FlowLayout tagsView;

    @Bind(R.id.btn_bookmark)
    CheckBox btnBookmark;
    @Bind(R.id.text_view_check)
    TextView tvCheck;
    @Bind(R.id.bookmark_divider)

    View bookmarkDividerView;

    @Bind(R.id.ll_session_detail)
    View parentView;

    private SessionSpeakerAdapter adapter;

    private boolean isFromSpeaker = false;

    @Inject
    ApiService mApiService;

    @Inject
    Bus mBus;

    /**
     * Request code passed by requestCalendarPermissions and matched in onRequestPermissionsResult.
     */
    private final int PERMISSION_READ_WRITE_CALENDAR_REQUEST = 100;

    private SessionDetailPresenter mSessionDetailPresenter;

    @Inject
    SessionRepository sessionRepository;

    @Inject
    PeopleRepository peopleRepository;

    /**
     * Becomes true once the speaker adapter has been notified, by either setMenuVisibility or
     * showSpeakerWithGroupItems, so setMenuVisibility notifies it at most once. Nothing resets it.
     */
    private boolean mIsNotifyDataSetChangedCalled;
    /**
     * Result handler for adding the current session to the device calendar. onAdded passes the new
     * calendar event id to the presenter under the session id, and the uncheck path later reads it
     * back from there to delete the event. A permission request is made only when the helper says
     * to ask, and an event that already exists is ignored.
     */
    private CalendarHelper.CalendarAddCallback calendarAddCallback = new CalendarHelper.CalendarAddCallback() {
        @Override
        public void onAdded(String calendarEventId) {
            mSessionDetailPresenter.onAddedEventToCalendar(mSession.id, calendarEventId);
            showToast("Session added to Calendar");
        }

        @Override
        public void onFail() {
            showToast("Syncing to Calendar not supported");
        }

        @Override
        public void onPermissionNeeded(boolean shouldAskPermission) {
            if (shouldAskPermission) {
                requestCalendarPermissions();
            }
        }

        @Override
        public void alreadyExists() {
        }
    };


    /**
     * Serializes the whole session to JSON, so onViewCreated skips the repository lookup. onCreate
     * and onViewCreated both parse it back with Gson.
     */
    public static SessionDetailFragment newInstance(Session session) {
        SessionDetailFragment sessionDetailFragment = new SessionDetailFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SESSION, session.toJson());
        sessionDetailFragment.setArguments(args);
        return sessionDetailFragment;
    }

    private SpeakerItemClickedListener speakerItemClickedListener;

    private CalendarHelper mCalendarHelper;
    private Session mSession;

    /**
     * Stores only the id. Gson returns null for the absent JSON argument, so mSession stays null
     * until a session is loaded in onViewCreated or passed to showSessionInfo.
     */
    public static Fragment newInstance(String id) {
        SessionDetailFragment sessionDetailFragment = new SessionDetailFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SESSION_ID, id);
        sessionDetailFragment.setArguments(args);
        return sessionDetailFragment;
    }

    public void fromSpeaker(boolean isFromSpeaker) {
        this.isFromSpeaker = isFromSpeaker;
    }

    private String sessionId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // permitAll lifts every StrictMode thread check for the thread running onCreate, which for
        // a fragment is the UI thread, so disk or network work done there is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Log.d(TAG, "onCreate: start");
        // Injection fills sessionRepository, peopleRepository, mApiService and mBus. It has to
        // come before the presenter below is built with the two repositories.
        getFragmentComponent().inject(this);

        if (getArguments() != null) {
            sessionId = getArguments().getString(KEY_SESSION_ID);
            mSession = new Gson().fromJson(getArguments().getString(KEY_SESSION), Session.class);
        }

        // Picks the id the presenter works on. newInstance("42") gives sessionId "42", and it
        // wins; newInstance(session) leaves sessionId null, so the parsed session's id is used.
        String targetSessionId;
        if (sessionId != null && !sessionId.isEmpty()) {
            targetSessionId = sessionId;
        } else {
            targetSessionId = mSession.id;
        }
        mSessionDetailPresenter = new SessionDetailPresenter(targetSessionId, this, sessionRepository, peopleRepository);
        mCalendarHelper = new CalendarHelper();
        Log.d(TAG, "onCreate: end");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: start");
        View view = inflater.inflate(R.layout.fragment_session_detail, container, false);
        // Fills every @Bind field, all of which are null before this line. The presenter's
        // subscription made just below is undone in onDestroyView, so it lasts only while the
        // views exist.
        ButterKnife.bind(this, view);
        mSessionDetailPresenter.addSubscriber(mBus);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated: start");
        tvDescription.setWebViewClient(new AppWebViewClients(this, mSessionDetailPresenter));
        // The adapter starts empty and is filled only by showSpeakerWithGroupItems.
        adapter = new SessionSpeakerAdapter(getActivity(), new ArrayList<>());
        adapter.setOnItemClickListener(new SpeakersListViewFragment.SpeakerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(Searchable item) {

            }

            // A host activity implementing SpeakerItemClickedListener handles the click itself.
            // Otherwise, when the root fragment is a BaseContainerFragment, the adapter's rows are
            // unwrapped into a plain Speaker list in display order. A speaker detail pager for
            // that list, opened at the clicked speaker, then replaces the current content; with
            // any other root the click does nothing.
            @Override
            public void onItemClick(Speaker speaker, int position) {
                if (speakerItemClickedListener != null) {
                    speakerItemClickedListener.onSpeakerItemClicked(speaker);
                } else {
                    Fragment rootFragment = getRootFragment(getParentFragment());
                    if (rootFragment instanceof BaseContainerFragment) {
                        BaseContainerFragment containerFragment = (BaseContainerFragment) rootFragment;

                        List<SpeakerWithGroup> speakers = adapter.getItems();
                        List<Speaker> exSpeakers = new ArrayList<Speaker>();
                        for (int ctr = 0; ctr < speakers.size(); ctr++) {
                            exSpeakers.add(speakers.get(ctr).getSpeaker());
                        }

                        containerFragment.replaceFragment(SpeakersDetailPagerFragment.newInstance(
                                exSpeakers, speaker
                        ), true);
                    }
                }
            }


        });
        // Auto-measure with setHasFixedSize(false) lets the list resize to its rows whenever the
        // speaker data changes, instead of keeping its first measured size.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        Log.d(TAG, "onCreateView: end");

        // With an id, the session is fetched from SessionRepository with the flag false, and only
        // if that yields null is it fetched again with the flag true. Either way the loaded
        // session becomes mSession and the presenter loads full details with false; the JSON path
        // below passes true instead.
        if (sessionId != null) {
            sessionRepository.getAgenda(sessionId, false, new SessionRepository.LoadedAgendaCallback() {
                @Override
                public void onAgendaLoaded(Session session) {
                    if (session == null) {
                        sessionRepository.getAgenda(sessionId, true, new SessionRepository.LoadedAgendaCallback() {
                            @Override
                            public void onAgendaLoaded(Session session) {
                                mSession = session;
                                mSessionDetailPresenter.onLoadSessionFullDetails(session.id, false);
                            }
                        });
                    } else {
                        mSession = session;
                        mSessionDetailPresenter.onLoadSessionFullDetails(session.id, false);
                    }

                }
            });
        } else {
            mSession = new Gson().fromJson(getArguments().getString(KEY_SESSION), Session.class);
            mSessionDetailPresenter.onLoadSessionFullDetails(mSession.id, true);
        }

        // Posted so it runs after layout, when the checkbox's hit rectangle has real coordinates.
        // The rectangle, in the parent's coordinates, grows 100 px left and right and 50 px up and
        // down: a box at (200, 10, 260, 70) becomes (100, -40, 360, 120). A View holds one touch
        // delegate, so setting it on the direct parent replaces any set before.
        parentView.post(new Runnable() {
            @Override
            public void run() {
                Rect topRect = new Rect();
                btnBookmark.getHitRect(topRect);
                topRect.right += 100;
                topRect.left -= 100;
                topRect.top -= 50;
                topRect.bottom += 50;
                TouchDelegate touchDelegate = new TouchDelegate(topRect, btnBookmark);
                if (View.class.isInstance(btnBookmark.getParent())) {
                    ((View) btnBookmark.getParent()).setTouchDelegate(touchDelegate);
                }

            }
        });
        Log.d(TAG, "onViewCreated: start");
    }

    /**
     * Runs whenever menu visibility is set. A screen view with the session title is sent only when
     * the page is visible and a session is loaded. Separately, the first call after the adapter
     * exists notifies it once, whatever the visibility.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if(menuVisible){
            if (mSession != null)
            {
                AnalyticsTrackerUtil.sendScreenViewReport(mTracker, SessionDetailFragment.class.getSimpleName(), mSession.title);
            }
        }
        if (!mIsNotifyDataSetChangedCalled) {
            if (null != adapter) {
                adapter.notifyDataSetChanged();
                mIsNotifyDataSetChangedCalled = true;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity becomes the speaker click listener only if it implements the
        // interface. onDetach clears it, so a detached fragment keeps no activity reference.
        if (context instanceof SpeakerItemClickedListener) {
            speakerItemClickedListener = (SpeakerItemClickedListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        speakerItemClickedListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addSubscriber in onCreateView.
        mSessionDetailPresenter.removeSubscriber(mBus);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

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
    public void showSessionBanner(String imageUrl) {
        // Returns early when detached, because runOnUiThread needs the activity. A null or blank
        // URL hides the banner. Otherwise the banner is shown and loaded by ImageLoader, hidden
        // again if loading fails, and given the decoded bitmap when loading completes.
        if (getActivity() == null) return;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (imageUrl == null || ValidationUtil.isEmpty(imageUrl.trim())) {
                    mBannerImgView.setVisibility(View.GONE);
                    return;
                }

                mBannerImgView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(imageUrl, mBannerImgView, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        mBannerImgView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        mBannerImgView.setImageBitmap(loadedImage);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            }
        });
    }

    @Override
    public void showSessionInfo(final Session session) {
        // Stored before the isAdded check, so the bookmark listener works from the latest session
        // even when there is no view to update.
        mSession = session;
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "showSessionInfo: (start) " + session.title + " " + session.isVerified());
                    tvTime.setText(String.format("%s - %s",
                            SessionDateFormatter.convertToSessionTime(session, SessionDateFormatter.Target.START),
                            SessionDateFormatter.convertToSessionTime(session, SessionDateFormatter.Target.END)));
                    // The title is upper-cased and given a background span over its whole length.
                    // The colour starts as the event's base colour. When the coloring config list
                    // for the given key is non-empty, its first entry replaces that background
                    // colour and also sets the title's text colour.
                    Spannable span = new SpannableString(session.title.toUpperCase());
                    int backgroundTextColor = Color.parseColor(
                            ThemeManager.getInstance().
                                    getEventConfig(
                                            ActigageApplication.context
                                    ).getBaseColour()
                    );

                    List<Config.Session.SessionConfig.SessionItemColoringConfig> sessionConfigs = Config.Session.getSessionConfig("aseanstom")
                            .getSessionItemColoringConfig(ThemeManager.getInstance());
                    if (sessionConfigs != null && !sessionConfigs.isEmpty()) {
                        Config.Session.SessionConfig.SessionItemColoringConfig sessionConfig = sessionConfigs.get(0);
                        backgroundTextColor = sessionConfig.backgroundTextColor;
                        tvTitle.setTextColor(sessionConfig.foregroundTitleTextColor);
                    }

                    span.setSpan(new BackgroundColorSpan(backgroundTextColor), 0, session.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvTitle.setText(span);
                    tvLocation.setText(session.venue.toUpperCase());

                    // An empty description leaves the WebView as it was. Otherwise the HTML is
                    // wrapped with a viewport tag at device density and a body with zero margin
                    // and padding, then loaded as UTF-8 text/html with no base URL.
                    if (!ValidationUtil.isEmpty(session.description)) {
                        String extraWhiteSpacePrefixFIX = "<head><meta name='viewport' content='target-densityDpi=device-dpi'/></head>";
                        tvDescription.loadDataWithBaseURL(null,
                                extraWhiteSpacePrefixFIX +
                                        "<body style=\"margin: 0; padding: 0\">" +
                                        session.description.trim() +
                                        "</body>",
                                "text/html",
                                "utf-8",
                                null
                        );
                    }
                    showSessionTags(session, tagsView);

                    if (!PrefsWrapper.getInstance().getEventConfig().isHelloModule()) {
                    }

                    // Order matters here. On the first call the checkbox is set before the
                    // listener is attached, so showing the stored state starts no calendar work.
                    // On later calls the listener is already attached, but mSession was just
                    // replaced by this session, so the listener's state comparison makes
                    // setChecked do nothing.
                    btnBookmark.setVisibility(View.VISIBLE);
                    btnBookmark.setChecked(session.bookmarked);
                    btnBookmark.setOnCheckedChangeListener(mOnCheckedChangeListener);
                    updateBookmarkedStateUi(session);
                    Log.i(TAG, "showSessionInfo:(end) " + session.title + " " + session.isVerified());
                }
            });
        }
    }

    /**
     * Acts only when the new checked state differs from mSession.bookmarked. Checking starts
     * adding a calendar event, reported through calendarAddCallback. Unchecking asks the presenter
     * for the calendar event saved for this session and removes it, or skips the calendar when
     * none was saved. The flag, the presenter's bookmark call and the colours are then updated
     * without waiting for the calendar result.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (mSession.bookmarked != isChecked) {

                if (isChecked) {
                    mCalendarHelper.addCalendarEvent(getContext(), mSession, calendarAddCallback);
                } else {
                    BookmarkResponse bookmarkResponse = mSessionDetailPresenter.onLoadAddedEventFromCalendar(mSession.id);
                    if (bookmarkResponse != null) {
                        mCalendarHelper.removeCalendarEvent(getContext(), bookmarkResponse, new CalendarHelper.CalendarDeleteCallback() {
                            @Override
                            public void onDeleted() {
                                showToast("Session has been removed from Calendar");
                            }

                            @Override
                            public void onFail() {

                            }

                            @Override
                            public void onPermissionNeeded(boolean shouldShowPermissionDialog) {
                                if (shouldShowPermissionDialog) {
                                    requestCalendarPermissions();
                                }
                            }
                        });
                    }
                }
                mSession.bookmarked = isChecked;
                mSessionDetailPresenter.onChangeBookmarkStatus(getString(R.string.event_id), mSession.id, "sessions", isChecked);
                updateBookmarkedStateUi(mSession);
            }
        }
    };

    /**
     * Asks for read and write calendar access together. The answer arrives in
     * onRequestPermissionsResult under the same request code.
     */
    private void requestCalendarPermissions() {
        requestPermissions(
                new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                PERMISSION_READ_WRITE_CALENDAR_REQUEST
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The loop stops at the first result. A denial disables further in-app permission prompts,
        // while a grant retries adding the current session to the calendar if it is bookmarked.
        if (requestCode == PERMISSION_READ_WRITE_CALENDAR_REQUEST) {
            // An interrupted request delivers an empty grantResults array, and then nothing
            // happens.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    PrefsWrapper.getInstance().setShouldAskForPermissionInternalHandling(false);
                    break;
                } else if (result == PackageManager.PERMISSION_GRANTED) {
                    if (mSession.bookmarked) {
                        mCalendarHelper.addCalendarEvent(getContext(), mSession, calendarAddCallback);
                    }
                    break;
                }
            }
        }
    }

    private void showToast(final String message) {
        // Posted to the UI thread because the calendar callbacks may run on other threads. A
        // callback that arrives after the screen is gone shows nothing.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Tints the checkbox background with MULTIPLY, using the theme's primary colour when
     * bookmarked and light gray otherwise, and gives the label the same colour. The label is "My "
     * followed by the agenda name taken from the main menu items, and it is rebuilt on every
     * toggle.
     */
    private void updateBookmarkedStateUi(Session session) {
        int colorPrimary;
        if (session.bookmarked) {
            colorPrimary = ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary);
        } else {
            colorPrimary = ContextCompat.getColor(getActivity(), R.color.light_gray);
        }
        btnBookmark.getBackground().setColorFilter(colorPrimary, PorterDuff.Mode.MULTIPLY);
        String phrase= NamingUtils.getAgendaName((MenuManager.getInstance().getMainMenuItems()));
        tvCheck.setText("My "+phrase);
        tvCheck.setTextColor(colorPrimary);
    }

    @Override
    public void showSpeakerWithGroupItems(List<SpeakerWithGroup> speakerWithGroups) {
        // Returns early when detached, or before onViewCreated has made the adapter. In either
        // case the list is dropped rather than kept for later.
        if (!isAdded()) {
            Log.d("SPEAKER_GROUP", "is not added. return");
            return;
        }

        //update the data inside the list.
        if (null == adapter) {
            Log.d("SPEAKER_GROUP", "is not added. return");
            return;
        }
        Log.d("SPEAKER_GROUP", "Updating adapter: " + speakerWithGroups);
        // The list is swapped and the change notified together on the UI thread, so the
        // adapter's count and its displayed rows never differ.
        Log.d("ADAPTER_CHECK", "showSpeakerWithGroupItems: updating adapter");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.updateAdapter(speakerWithGroups);
                adapter.notifyDataSetChanged();
                mIsNotifyDataSetChangedCalled = true;
            }
        });

    }

    /**
     * A parent of neither type, or a pager whose own parent is not an AgendaFragementTab, ignores
     * the request.
     */
    @Override
    public void navigateToSessionSetListingContent(String sessionSetId) {
        // the parent is either the agenda tab itself or a detail pager hosted inside it
        if (getParentFragment() instanceof AgendaFragementTab) {
            ((AgendaFragementTab) getParentFragment()).sessionSetListingContent(MenuItem.ViewType.DEFAULT, sessionSetId);
        } else if (getParentFragment() instanceof AgendaDetailViewPagerContainerFragment) {
            AgendaDetailViewPagerContainerFragment containerFragment = (AgendaDetailViewPagerContainerFragment) getParentFragment();
            if (containerFragment.getParentFragment() instanceof AgendaFragementTab) {
                ((AgendaFragementTab) containerFragment.getParentFragment()).sessionSetListingContent(MenuItem.ViewType.DEFAULT, sessionSetId);
            }
        }
    }

    /**
     * Always clears the old tag views first, so calling it again never duplicates tags.
     */
    private void showSessionTags(Session session, FlowLayout tagsView) {
        tagsView.removeAllViews();

        // With no tags the layout is given match-parent width, wrap-content height and zero
        // margins and padding, so the empty row takes no extra space.
        if (session.tags.size() <= 0) {
            LinearLayout.LayoutParams tagsLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tagsLayoutParams.setMargins(0, 0, 0, 0);
            tagsView.setLayoutParams(tagsLayoutParams);
            tagsView.setPadding(0, 0, 0, 0);
            return;
        }

        // getDimension returns pixels as a float, and the int cast truncates, so 12.75 px becomes
        // 12.
        int tagCornerRadiusInPixels = (int) getActivity().getResources().getDimension(R.dimen.tag_corner_radius);
        int tagHeightInPixels = (int) getActivity().getResources().getDimension(R.dimen.tag_height);
        int tagPaddingInPixels = (int) getActivity().getResources().getDimension(R.dimen.tag_padding_left_right);
        int tagMarginRightInPixels = (int) getActivity().getResources().getDimension(R.dimen.tag_margin_right_bottom);

        // A single drawable is shared by every tag button, so any later change to it would show on
        // all of them.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(
                Color.parseColor(
                        ThemeManager.getInstance().
                                getEventConfig(
                                        ActigageApplication.context
                                ).getBaseColour()
                )
        );
        gradientDrawable.setCornerRadius(tagCornerRadiusInPixels);

        // Each tag becomes a non-clickable button showing its upper-cased name in white, with
        // horizontal padding, a fixed height, and right and bottom margins that space the flow.
        for (Tag tag : session.tags) {
            Button btn = new Button(ActigageApplication.context);
            btn.setText(tag.name.toUpperCase());
            btn.setClickable(false);
            btn.setBackgroundDrawable(gradientDrawable);
            btn.setTextColor(Color.WHITE);
            btn.setPadding(tagPaddingInPixels, 0, tagPaddingInPixels, 0);
            btn.setGravity(Gravity.CENTER);
            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    tagHeightInPixels
            );
            lp.setMargins(0, 0, tagMarginRightInPixels, tagMarginRightInPixels);
            tagsView.addView(btn, lp);
        }
    }

    /**
     * Host activities implement this to take over speaker taps; onAttach picks it up.
     */
    public interface SpeakerItemClickedListener extends BaseItemClickListener {
        void onSpeakerItemClicked(Speaker speaker);

    }

    /**
     * Casts the parent directly: a parent of another type throws ClassCastException, and no parent
     * gives null.
     */
    public AgendaDetailViewPagerContainerFragment getParentAgendaFragment() {
        return (AgendaDetailViewPagerContainerFragment) getParentFragment();
    }

    private SpeakersFragmentTab getSpeakersFragmentTab() {
        return (SpeakersFragmentTab) getParentFragment();
    }

    /**
     * Shows the session's speakers. Row binding is handed to SpeakersWithGroupViewHolderBinder
     * with the whole list, the position and the click listener set by the fragment.
     */
    static class SessionSpeakerAdapter extends RecyclerView.Adapter<SpeakersViewHolder> {

        private Context context;
        private List<SpeakerWithGroup> speakers = new ArrayList<>();
        private List<SpeakerCategory> mSpeakerCategories;
        private SpeakersListViewFragment.SpeakerListAdapter.OnItemClickListener onItemClickListener;
        private LayoutInflater inflater;
        private DisplayImageOptions imageOptions;

        private SpeakersWithGroupViewHolderBinder mSpeakerViewHolderBinder;

        public SessionSpeakerAdapter(Context context, List<SpeakerWithGroup> speakers) {
            this.context = context;
            this.speakers = speakers;
            this.inflater = LayoutInflater.from(context);

            imageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.placeholder) // resource or drawable
                    .showImageForEmptyUri(R.mipmap.placeholder) // resource or drawable
                    .showImageOnFail(R.mipmap.placeholder) // resource or drawable
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .build();

            mSpeakerViewHolderBinder = new SpeakersWithGroupViewHolderBinder();

        }

        public void setOnItemClickListener(SpeakersListViewFragment.SpeakerListAdapter.OnItemClickListener listener) {
            onItemClickListener = listener;
        }

        /**
         * Copies the given list, so later changes to the caller's list don't alter the rows; null
         * keeps the current rows. It does not notify, so the caller must call
         * notifyDataSetChanged, as showSpeakerWithGroupItems does.
         */
        public void updateAdapter(List<SpeakerWithGroup> speakerWithGroups) {
            if (speakerWithGroups != null) {
                speakers = new ArrayList<>(speakerWithGroups);
            }

        }

        @Override
        public SpeakersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = inflater.inflate(R.layout.view_speaker_list_item, parent, false);
            return new SpeakersViewHolder(v);
        }

        @Override
        public void onBindViewHolder(SpeakersViewHolder holder, int position) {
            mSpeakerViewHolderBinder.bind(holder, speakers, position, onItemClickListener);

        }

        @Override
        public int getItemCount() {
            return speakers.size() == 0 ? 0 : speakers.size();
        }

        /**
         * Returns the adapter's own list, not a copy; the click handler only reads it.
         */
        public List<SpeakerWithGroup> getItems() {
            return speakers;
        }

    }

}
