package com.norrilio.gevx2016.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.Config;
import com.norrilio.gevx2016.activity.MainActivity;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.di.component.DaggerFragmentComponent;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

import javax.inject.Inject;

/**
 * Common base of the app's fragments: the fragment component and the theme colours of the views
 * each fragment lists (backgrounds, texts and its toolbar), applied whenever it resumes.
 */
public abstract class BaseFragment extends Fragment {

    @Inject
    public ThemeManager themeManager;

    @Inject
    public Tracker mTracker;

    private FragmentComponent mFragmentComponent;

    protected abstract List<ThemeConfig> getBackgroundThemeConfigs();

    protected abstract List<ThemeConfig> getTextViewThemeConfigs();

    protected abstract View getToolbarView();

    /**
     * Whether the main toolbar should offer a back button for this fragment.
     */
    public boolean isBackable() {
        return false;
    }

    /**
     * Only valid while attached: getActivity() is null before attach and after detach.
     */
    public ActigageApplication getApp() {
        return (ActigageApplication) getActivity().getApplication();
    }

    /**
     * Throws ClassCastException if this fragment is hosted by any activity other than
     * MainActivity.
     */
    public MainActivity getParentActivity() {
        return (MainActivity) getActivity();
    }

    /**
     * Built on first use and kept, so every injection from this fragment shares one component.
     */
    public FragmentComponent getFragmentComponent() {
        if (mFragmentComponent == null) {
            mFragmentComponent = DaggerFragmentComponent.builder()
                    .appComponent(getApp().getAppComponent())
                    .build();
        }
        return mFragmentComponent;
    }

    /**
     * The outermost fragment above f (f itself when it has no parent), e.g. the tab's container.
     */
    public Fragment getRootFragment(Fragment f) {
        Fragment root = f;
        while (root != null && root.getParentFragment() != null) {
            root = root.getParentFragment();
        }
        return root;
    }

    @Override
    public void onResume() {
        // Theme is applied on every resume, not once, so colours changed while the fragment was in
        // the background show on return.
        super.onResume();
        applyBackgroundThemeConfig();
        applyTextViewThemeConfig();
        // Toolbars follow the activities' choice: white for the custom toolbar, else primary.
        ThemeManager.getInstance().applyBGColorToView(getToolbarView(),
                Config.Toolbar.isCustomToolbar() ? ThemeManager.ThemeColor.White : ThemeManager.ThemeColor.Primary);
    }

    public void applyBackgroundThemeConfig() {
        ThemeManager.getInstance().applyBackgroundThemeConfig(getBackgroundThemeConfigs());
    }

    public void applyTextViewThemeConfig() {
        ThemeManager.getInstance().applyTextViewThemeConfig(getTextViewThemeConfigs());
    }
}
