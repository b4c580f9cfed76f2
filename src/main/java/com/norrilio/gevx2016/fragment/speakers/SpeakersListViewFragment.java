/*
 * Shows one pager tab's speakers, filtered to the category passed as JSON in the arguments. The
 * list is first filled from the speakers stored in preferences when the view is built. It is
 * refreshed when a speakers response arrives on the event bus, and a failed response reloads from
 * preferences. Filtering happens in getExactSpeakers, and the adapter keeps its own sorted copy.
 * That copy is also what a click hands to the parent pager fragment for the detail screen, and the
 * bus registration spans onCreate to onDestroy.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.engine.DatabaseManager;
import com.norrilio.gevx2016.events.SpeakersResponseWrapper;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.helper.model.ListingConfig;
import com.norrilio.gevx2016.model.Speaker;
import com.norrilio.gevx2016.model.SpeakerCategory;
import com.norrilio.gevx2016.search.Searchable;
import com.norrilio.gevx2016.utils.AnalyticsTrackerUtil;
import com.norrilio.gevx2016.utils.BitmapMaskingUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class SpeakersListViewFragment extends BaseFragment {

    /**
     * Argument key whose value is a SpeakerCategory serialised with Gson; it is read in onCreate.
     */
    public static final String KEY_CATEGORY = "category";
    @Inject
    WebApiController webApiController;
    @Inject
    DatabaseManager mDatabaseManager;
    @Inject
    Bus eventBus;
    @Inject
    PrefsWrapper prefsWrapper;
    private View mToolbar;
    private SpeakerListAdapter adapter;
    /**
     * Filtered, unsorted speakers for this tab; each load replaces it with a new list, while the
     * adapter holds its own sorted copy once updateSpeakers runs.
     */
    private List<Speaker> mData = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Stays null when no arguments were given; getExactSpeakers and setMenuVisibility both read
     * it.
     */
    private SpeakerCategory speakerCategory = null;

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
        return mToolbar;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, since eventBus and prefsWrapper are null until it runs.
        getFragmentComponent().inject(this);
        // Registered here and unregistered in onDestroy, so events can still arrive while the
        // fragment is detached; the handler checks isAdded() for that reason.
        eventBus.register(this);
        if (getArguments() != null) {
            speakerCategory = new Gson().fromJson(getArguments().getString(KEY_CATEGORY), SpeakerCategory.class);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_speakers_home, container, false);
        // initialize must run before loadData, which calls into the adapter that initialize
        // creates.
        initialize(rootView);
        loadData();
        return rootView;
    }


    private void initialize(View view) {
        // The adapter starts out holding mData itself, not a copy; updateSpeakers later swaps in a
        // sorted copy.
        adapter = new SpeakerListAdapter(getActivity(), mData);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Tells RecyclerView that content changes do not resize the list view itself, so it can
        // skip a layout pass.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter.setOnItemClickListener(new SpeakerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(Searchable searchable) {

            }

            @Override
            public void onItemClick(Speaker speaker, int position) {
                if (speaker != null) {
                    // The position comes from the adapter's sorted copy, so that copy is passed on.
                    getContainerFragment().moveSpeakerDetail(adapter.speakers, position);
                    // Reports the detail screen view with the speaker's full name as its label.
                    AnalyticsTrackerUtil.sendScreenViewReport(mTracker, SpeakerDetailFragment.class.getSimpleName(),
                            String.format("%s %s", speaker.firstName, speaker.lastName));
                }
            }
        });

        recyclerView.setAdapter(adapter);
        // Kept for getToolbarView.
        mToolbar = view.findViewById(R.id.toolbar);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Subscribe
    public void onSpeakersResponseReceived(final SpeakersResponseWrapper responseWrapper) {
        // getActivity is null once the fragment is detached, so the event is dropped before
        // runOnUiThread is reached.
        if (!SpeakersListViewFragment.this.isAdded()) {
            return;
        }

        // Otto runs handlers on the thread that posted the event, so the adapter update is moved
        // to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (responseWrapper.getResponseStatus()) {
                    case SUCCESS:
                        // SUCCESS shows the filtered response as it is, even when it is empty,
                        // which clears the rows.
                        mData.clear();
                        mData = getExactSpeakers(responseWrapper.getSpeakers());
                        // Checked again because the fragment can be detached between posting the
                        // runnable and running it.
                        if (SpeakersListViewFragment.this.isAdded()) {
                            adapter.updateSpeakers(mData);
                        }
                        break;
                    // FAIL falls back to the stored speakers and leaves the current rows in place
                    // when none of them match.
                    case FAIL:
                        mData.clear();
                        mData = getExactSpeakers(prefsWrapper.getSpeakers());
                        if (SpeakersListViewFragment.this.isAdded() && mData != null && mData.size() != 0) {
                            adapter.updateSpeakers(mData);
                        }
                        break;
                    // Any other status changes nothing.
                    default:
                        break;
                }

            }
        });

    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Sends a screen view named after the category each time this fragment is set
        // menu-visible.
        if (menuVisible && speakerCategory != null) {
            AnalyticsTrackerUtil.sendScreenViewReport(mTracker,
                    SpeakersListViewFragment.class.getSimpleName(), speakerCategory.name);
        }
    }

    /**
     * Keeps, in input order, each speaker that lists this tab's category id, or every speaker when
     * the tab id matches CATEGORY_ALL ignoring case. A speaker with no categories is given the
     * single category ALL on the shared object. It then passes only the all tab or a tab whose id
     * is exactly ALL. Example: for tab id 7, a speaker with categories [3, 7, 7] is added once,
     * because contains, using Speaker's equals, blocks a second add. Null input gives an empty
     * list.
     */
    private List<Speaker> getExactSpeakers(List<Speaker> speakers) {
        List<Speaker> finSpeakers = new ArrayList<>();
        if (speakers != null) {
            for (Speaker speaker : speakers) {
                if (speaker.getCategories() == null || speaker.getCategories().isEmpty()) {
                    List<String> speakerCategories = new ArrayList<>();
                    speakerCategories.add("ALL");
                    speaker.setCategories(speakerCategories);
                }
                for (String categoryId : speaker.getCategories()) {
                    // the CATEGORY_ALL id accepts every speaker
                    if ((categoryId.equals(speakerCategory.id) || speakerCategory.id.equalsIgnoreCase(SpeakerListingViewPagerFragment.CATEGORY_ALL))
                            && !finSpeakers.contains(speaker)) {
                        finSpeakers.add(speaker);
                    }
                }
            }
        }

        return finSpeakers;
    }

    private void loadData() {
        // Empties the list the adapter was built with, so with no stored matches the tab shows
        // nothing.
        mData.clear();
        mData = getExactSpeakers(prefsWrapper.getSpeakers());
        // An empty result skips updateSpeakers and leaves the adapter on the emptied starting
        // list.
        if (SpeakersListViewFragment.this.isAdded() && mData != null && mData.size() != 0) {
            adapter.updateSpeakers(mData);
        }
    }

    public SpeakerListingViewPagerFragment getContainerFragment() {
        // The parent must be a SpeakerListingViewPagerFragment, or this cast throws
        // ClassCastException.
        return (SpeakerListingViewPagerFragment) getParentFragment();
    }

    /**
     * Sorts a private copy of the speakers and hands every row to SpeakersViewHolderBinder with
     * one shared ListingConfig.
     */
    public static class SpeakerListAdapter extends RecyclerView.Adapter<SpeakersViewHolder> {

        private final SpeakersViewHolderBinder speakersViewHolderBinder;
        private OnItemClickListener onItemClickListener;
        /**
         * The fragment's click handler reads this field directly; positions given to listeners
         * index into this list.
         */
        private List<Speaker> speakers = new ArrayList<>();
        private Context context;
        private LayoutInflater inflater;
        private DisplayImageOptions imageOptions;
        private final ListingConfig listingConfig;

        public SpeakerListAdapter(Context context, List<Speaker> speakers) {
            this.context = context;
            this.speakers = speakers;
            this.inflater = LayoutInflater.from(context);
            imageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.placeholder)
                    .showImageForEmptyUri(R.mipmap.placeholder)
                    .showImageOnFail(R.mipmap.placeholder)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .build();
            speakersViewHolderBinder = new SpeakersViewHolderBinder();
            // The placeholder, combined with grey through BitmapMaskingUtils, becomes the default
            // avatar the binder shows for rows whose avatar is empty or fails to load.
            Bitmap userBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.placeholder);
            Bitmap defaultUserProfile = BitmapMaskingUtils.applyColor(userBitmap, "#AAAAAA", PorterDuff.Mode.DST_OVER);
            listingConfig = new ListingConfig(defaultUserProfile);
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public void updateSpeakers(List<Speaker> speakers) {
            // Copying keeps the sort from reordering the caller's list and gives the binder the
            // ArrayList it casts to.
            this.speakers = new ArrayList<>(speakers);
            Collections.sort(this.speakers);
            notifyDataSetChanged();
        }

        @Override
        public SpeakersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SpeakersViewHolder(inflater.inflate(R.layout.view_speaker_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(SpeakersViewHolder holder, int position) {
            // The config object is shared by all rows, so both flags are reset before each bind;
            // with showHeader false the binder always hides the header.
            listingConfig.setFromSearch(false);
            listingConfig.setShowHeader(false);
            speakersViewHolderBinder.bind(context, holder, speakers, position, listingConfig, onItemClickListener);
        }

        @Override
        public int getItemCount() {
            return speakers.size() != 0 ? speakers.size() : 0;
        }


        public interface OnItemClickListener extends BaseItemClickListener {

            void onItemClick(Speaker speaker, int position);
        }
    }
}
