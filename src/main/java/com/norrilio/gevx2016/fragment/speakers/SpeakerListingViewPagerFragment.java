/*
 * Shows speaker categories as tabs over a view pager, one SpeakersListViewFragment page per
 * category. When the view is created it asks the web API for categories and at once builds the
 * pager from categories cached in preferences. A categories response arrives over the Otto bus and
 * either replaces the list and rebuilds the pager or falls back to the cache again. Pager setup is
 * posted to a Handler and ends by requesting the speakers. The bus is registered only between
 * onResume and onPause, so responses posted outside that window do not reach this fragment.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ValidationUtil;
import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.Speaker;
import com.norrilio.gevx2016.model.SpeakerCategoriesResponseWrapper;
import com.norrilio.gevx2016.model.SpeakerCategory;
import com.norrilio.gevx2016.utils.AnalyticsTrackerUtil;
import com.norrilio.gevx2016.widget.SlidingTabLayout;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class SpeakerListingViewPagerFragment extends BaseSpeakerFragment {

    public static final String CATEGORY_ALL = "10001";

    @Bind(R.id.slidingTab) SlidingTabLayout slidingTab;
    @Bind(R.id.viewPager) ViewPager viewPager;
    @Inject WebApiController apiController;
    @Inject PrefsWrapper prefsWrapper;
    @Inject Bus eventBus;

    SpeakerViewPagerAdapter adapter;
    private List<SpeakerCategory> speakerCategories = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here so apiController, prefsWrapper and eventBus are set before
        // onViewCreated uses them.
        getFragmentComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregister in onPause; Otto rejects unregistering an object that is not
        // registered, so the two must stay balanced.
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_speaker_view_pager, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        apiController.requestSpeakerCategories(getString(R.string.event_id));
        loadCacheData();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        // Reports a screen view only when the fragment is shown and categories exist, naming the
        // category at index 0, which after initiateViewPager is the first in sorted order.
        if (menuVisible && isVisible() && speakerCategories != null && !speakerCategories.isEmpty()) {
            // Analytics: Speaker list fragment opened.
            AnalyticsTrackerUtil.sendScreenViewReport(mTracker, SpeakersListViewFragment.class.getSimpleName(),
                    speakerCategories.get(0).name);
        }
    }

    private void loadCacheData() {
        // If the cache returns null, initiateViewPager does nothing and no pager or speaker
        // request is set up.
        speakerCategories = prefsWrapper.getSpeakerCategories();

        initiateViewPager();
    }

    private void initiateViewPager() {
        if (speakerCategories != null) {

            Log.d("SPEAKERS_GROUP_ORDER", "BEFORE: " + speakerCategories.toString());
            // Sorts in place by SpeakerCategory's natural ordering, which decides the tab order;
            // the adapter then holds this same list.
            Collections.sort(speakerCategories);
            Log.d("SPEAKERS_GROUP_ORDER", "AFTER: " + speakerCategories.toString());
            // Each call builds a new adapter, so a successful response after the cache load
            // replaces the cached tabs.
            adapter = new SpeakerViewPagerAdapter(getChildFragmentManager(), speakerCategories);

            // Attach the adapter and tabs once the view hierarchy is ready, then fetch the speakers.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        viewPager.setAdapter(adapter);
                        slidingTab.setCustomTabView(R.layout.layout_pager_title, R.id.tvTitle);
                        slidingTab.setViewPager(viewPager);
                        apiController.requestSpeakers(getString(R.string.event_id));
                    }
                }
            });

        }
    }

    /**
     * Returns the index of the current page.
     */
    public int getCurrentPageIndex() {
        // Valid only while the view is bound; before onCreateView or after unbinding, viewPager is
        // null.
        return viewPager.getCurrentItem();
    }

    /**
     * Sets the page to the corresponding {@code index}
     */
    public void setCurrentPage(int index) {
        viewPager.setCurrentItem(index);
    }

    /**
     * Puts the category at the front only when ValidationUtil finds the list non-empty; an empty
     * or null list is left as is.
     */
    private void insertCategory(List<SpeakerCategory> speakerCategories, SpeakerCategory category) {
        if (!ValidationUtil.isEmpty(speakerCategories)) {
            speakerCategories.add(0, category);
        }
    }

    @Subscribe
    public void onSpeakerCategoriesResponseReceiver(final SpeakerCategoriesResponseWrapper responseWrapper) {
        // Skipped when detached, since getActivity would then be null; runOnUiThread moves the
        // work onto the main thread whatever thread posted the event.
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On any status other than SUCCESS the cached categories are loaded instead,
                    // so the tabs still show the last saved list.
                    if (responseWrapper.getResponseStatus().equals(ResponseStatus.SUCCESS)) {
                        speakerCategories = responseWrapper.getSpeakerCategories();
                        initiateViewPager();
                    } else {
                        loadCacheData();
                    }
                }
            });
        }
    }

    /**
     * FragmentStatePagerAdapter may destroy pages that are off screen, keeping only their saved
     * state, and calls getItem again when a page is needed.
     */
    public class SpeakerViewPagerAdapter extends FragmentStatePagerAdapter {

        List<SpeakerCategory> speakerCategories = new ArrayList<>();
        public SpeakerViewPagerAdapter(FragmentManager fm, List<SpeakerCategory> speakerCategories) {
            super(fm);
            // Holds the same list object as the outer fragment, not a copy.
            this.speakerCategories = speakerCategories;
        }

        /**
         * Swaps in a new list and tells the pager its data changed.
         */
        public void update(List<SpeakerCategory> speakerCategories) {
            this.speakerCategories = speakerCategories;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            SpeakerCategory speakerCategory = speakerCategories.get(position);
            SpeakersListViewFragment fragment = new SpeakersListViewFragment();
            Bundle args = new Bundle();
            // The page receives the category as its toString() text under KEY_CATEGORY, not as an
            // object.
            args.putString(SpeakersListViewFragment.KEY_CATEGORY, speakerCategory.toString());
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {

            return speakerCategories.size() == 0 ? 0 : speakerCategories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return speakerCategories.get(position).name;
        }
    }


    @Override
    protected View getToolbarView() {
        // This fragment supplies no toolbar view of its own.
        return null;
    }

    public List<SpeakerCategory> getSpeakerCategories() {
        return speakerCategories;
    }

    public void moveSpeakerDetail(List<Speaker> speakers, int indexToMove) {
        // Speaker detail navigation goes through the container fragment.
        getContainerFragment().moveSpeakerDetail(speakers, indexToMove);
    }

    private int getHighestOrder(List<SpeakerCategory> categories) {
        // Starts at 0, so an empty list or one whose orders are all 0 or below gives 0; for orders
        // 3, 7 and 5 the result is 7.
        int highest = 0;
        for (SpeakerCategory speakerCategory : categories) {
            if (speakerCategory.order > highest) {
                highest = speakerCategory.order;
            }
        }
        return highest;
    }
}
