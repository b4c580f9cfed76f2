/*
 * Pages through speaker details, one SpeakerDetailFragment per speaker, and starts at a chosen
 * speaker. newInstance writes the list as Gson JSON, and the chosen speaker as its toString text,
 * into the arguments. onCreate injects the Bus and decodes both with Gson. onCreateView then
 * builds the pager and moves to the chosen speaker. showDetailFragment forwards a session to the
 * parent SpeakersFragmentTab.
 */
package com.norrilio.gevx2016.fragment.speakers;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SpeakersDetailPagerFragment extends BaseContainerFragment {
    private static final String KEY_TARGET_SPEAKER = "key-speaker";
    private static final String KEY_SPEAKERS_LIST = "key-speakers-list";

    private ViewPager mViewPager;

    private Speaker mSpeaker;
    private SpeakersPagerAdapter mPagerAdapter;
    /**
     * Stays empty when there are no arguments, which gives the pager zero pages.
     */
    private List<Speaker> speakers = new ArrayList<>();

    @Inject Bus mBus;

    public static Fragment newInstance( List<Speaker> speakersList, Speaker speaker) {
        SpeakersDetailPagerFragment fragment = new SpeakersDetailPagerFragment();
        Bundle args = new Bundle();
        // The speaker is stored as its toString text, and onCreate parses that text back with
        // Gson.fromJson as a Speaker.
        args.putString(KEY_TARGET_SPEAKER, speaker.toString());
        // The TypeToken keeps the element type, so Gson can later decode the JSON back into
        // Speaker objects instead of generic maps.
        args.putString(KEY_SPEAKERS_LIST, new Gson().toJson(speakersList,
                new TypeToken<List<Speaker>>(){}.getType()));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The injection is done here because injectComponent is left empty in this class.
        getFragmentComponent().inject(this);

        if(getArguments() != null) {
            // Both arguments are decoded on every creation, including recreation, because they are
            // kept in the arguments Bundle.
            mSpeaker = new Gson().fromJson(getArguments().getString(KEY_TARGET_SPEAKER),
                    Speaker.class);
            speakers = new Gson().fromJson(getArguments().getString(KEY_SPEAKERS_LIST),
                    new TypeToken<List<Speaker>>(){}.getType());
        }
    }

    @Override
    protected void injectComponent(FragmentComponent component) {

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_speakers_pager, container, false);
        initialize(v);
        return v;
    }

    private void initialize(View v) {

        mViewPager = (ViewPager) v.findViewById(R.id.pager);
        mPagerAdapter = new SpeakersPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so nearby swipes do not
        // rebuild their detail fragments.
        mViewPager.setOffscreenPageLimit(3);
        mPagerAdapter.notifyDataSetChanged();

        // The starting page is chosen by id, comparing the speaker decoded from the
        // arguments with the decoded list. Without a match the pager stays on page 0.
        for(int i = 0; i < speakers.size(); ++i) {
            Speaker speaker = speakers.get(i);
            if(mSpeaker != null && mSpeaker.id.equals(speaker.id)) {
                mViewPager.setCurrentItem(i);
                break;
            }
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    public void showDetailFragment(Session session) {
        getSpeakersFragmentTab().inflateDetailFragment(session);
    }

    private SpeakersFragmentTab getSpeakersFragmentTab() {
        return (SpeakersFragmentTab) getParentFragment();
    }

    /**
     * FragmentStatePagerAdapter keeps only the saved state of pages that leave the offscreen
     * range, which suits a long speaker list.
     */
    public class SpeakersPagerAdapter extends FragmentStatePagerAdapter {

        public SpeakersPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // An index past the list gives a blank SpeakerDetailFragment; the second argument is
            // true only when no target speaker was decoded.
            return speakers.size() > i? SpeakerDetailFragment.newInstance(
                    speakers.get(i), mSpeaker == null): new SpeakerDetailFragment();
        }

        @Override
        public int getCount() {
            // The page count follows the decoded list, so an empty list shows no pages.
            return speakers.size();
        }
    }
}
