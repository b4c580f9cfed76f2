package com.norrilio.gevx2016.fragment.more;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.events.MoreHomeWrapper;
import com.norrilio.gevx2016.events.MoreTabWrapper;
import com.norrilio.gevx2016.fragment.ActigageFragmentFactory;
import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.model.TabItem;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MoreFragmentTab extends BaseContainerFragment {

    private static final String TAG = MoreFragmentTab.class.getSimpleName();
    @Inject Bus eventBus;
    private Fragment currentFragment;
    public List<TabItem> moreTabItems = new ArrayList<>();
    public List<MenuItem> moreMenuItems = new ArrayList<>();

    public MoreFragmentTab() {
    }

    @Override
    protected void injectComponent(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.root_container_framelayout, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (MenuManager.isInited()) {
            moreMenuItems = MenuManager.getInstance().getMoreMenuItems();
            moreTabItems = MenuManager.getInstance().getMoreTabItems();
        }

        replaceFragment(new MoreHome(), false);

        if (moreTabItems != null) {
            eventBus.post(new MoreHomeWrapper(moreTabItems));
        }
    }

    @Nullable
    @Override protected List<ThemeConfig> getBackgroundThemeConfigs() {
        return null;
    }

    @Nullable
    @Override protected List<ThemeConfig> getTextViewThemeConfigs() {
        return null;
    }

    @Subscribe
    public void onMoreTabWrapperReceived(MoreTabWrapper moreTabWrapper){
        moreMenuItems = moreTabWrapper.menuItems;
        moreTabItems = moreTabWrapper.tabItems;
        eventBus.post(new MoreHomeWrapper(moreTabItems));
    }

    public void changeFragment(int position){
        currentFragment = ActigageFragmentFactory.newFragmentInstance(moreMenuItems.get(position), ActigageFragmentFactory.Type.MORE);
        Log.e("Current Fragment", "___" + currentFragment.getClass().getName());
        replaceFragment(currentFragment, true);
        updateMainBackButton(true);
    }

    public List<MenuItem> getMoreMenuItems() {
        return moreMenuItems;
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }
}
