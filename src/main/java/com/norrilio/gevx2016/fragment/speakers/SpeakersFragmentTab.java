/*
 * Hosts the speakers tab's screens in one frame container. It starts with
 * SpeakerListingViewPagerFragment and swaps in the speaker detail pager or a session detail,
 * adding those to the back stack. moveSpeakerDetail copies the chosen list and index into public
 * fields before opening the pager. isBackable follows whether the fragment back stack holds
 * entries.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.agenda.SessionDetailFragment;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.fragment.AnalyticsInfo;
import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.model.Speaker;

import java.util.ArrayList;
import java.util.List;

public class SpeakersFragmentTab extends BaseContainerFragment implements AnalyticsInfo {

    public ArrayList<Speaker> speakers = new ArrayList<>();
    public int pageIndex = 0;

    public SpeakersFragmentTab() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.root_container_framelayout, container, false);
        // The listing is added without a back-stack entry, while both detail screens below pass
        // true.
        replaceFragment(new SpeakerListingViewPagerFragment(), false);
        return rootView;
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
    public boolean isBackable() {
        return hasFragmentBackStack();
    }

    @Override
    public void moveToFirstFragment() {
        updateMainBackButton(isBackable());
    }

    public void moveSpeakerDetail(List<Speaker> speakerList, int index) {
        // Clearing and refilling gives the pager a list that stays separate from the caller's
        // list.
        speakers.clear();
        if(speakerList != null && speakerList.size() > 0) {
            speakers.addAll(speakerList);
        }
        pageIndex = index;
        // index must be inside the new list. A null or empty speakerList throws
        // IndexOutOfBoundsException here.
        replaceFragment(SpeakersDetailPagerFragment.
                newInstance(speakers, speakers.get(pageIndex)), true);
    }

    public void inflateDetailFragment(Session session) {
        replaceFragment(SessionDetailFragment.newInstance(session), true);
    }

    @Override
    public Class getScreenViewName() {
        // Analytics names the listing class for this tab, whichever child screen is showing.
        return SpeakerListingViewPagerFragment.class;
    }

    @Override
    public String getEventLabel() {
        // The event label is always an empty string.
        return "";
    }
}
