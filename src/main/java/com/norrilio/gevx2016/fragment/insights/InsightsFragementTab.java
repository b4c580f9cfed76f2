/*
 * Container fragment for the insights tab that swaps child pages inside one frame layout.
 * Attaching it installs the featured list, and moveFeaturedDetail replaces that list with a detail
 * page for one item. Child fragments reach it through getParentFragment to navigate. It also
 * supplies the screen class and event label used for analytics, and registers itself on the Otto
 * bus when created.
 */
package com.norrilio.gevx2016.fragment.insights;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.fragment.AnalyticsInfo;
import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.norrilio.gevx2016.fragment.insights.featured.FeaturedFragment;
import com.norrilio.gevx2016.model.FeaturedItem;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

/***
 * This is insight holder fragment. This fragment is used for replacement
 * of fragemtns in insights tab
 */
public class InsightsFragementTab extends BaseContainerFragment implements AnalyticsInfo {

    public static final String KEY_LINK_ID = "link_id";

    @Inject
    Bus mBus;

    @Override
    protected List<ThemeConfig> getBackgroundThemeConfigs() {
        return null;
    }

    @Override
    protected List<ThemeConfig> getTextViewThemeConfigs() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Register to EventBus to listen for events coming from ui
        mBus.register(this);
    }

    @Override
    protected void injectComponent(FragmentComponent fragmentComponent) {
        // Dagger injection hook called by the base container; mBus is filled here, before onCreate
        // registers it.
        fragmentComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.root_container_framelayout, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs on every attach, so re-attaching always resets the tab to the featured list.
        replaceFragment(FeaturedFragment.newInstance(), false);
    }

    public void moveFeaturedDetail(FeaturedItem item){
        // Passes true, unlike the initial featured page.
        replaceFragment(FeaturedDetail.newInstance(item), true);
    }

    @Override
    public Class getScreenViewName() {
        // Analytics reports this tab under the featured list's class name, not the container's.
        return FeaturedFragment.class;
    }

    @Override
    public String getEventLabel() {
        // Fixed label sent with this tab's analytics events.
        return "Featured";
    }
}
