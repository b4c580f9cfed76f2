/*
 * Base for speaker screens that sit inside a SpeakersFragmentTab. It applies no background or
 * text-view theme configs, returning null for both, and each subclass supplies its own toolbar
 * view.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.view.View;

import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.fragment.BaseFragment;

import java.util.List;

public abstract class BaseSpeakerFragment extends BaseFragment {
    public SpeakersFragmentTab getContainerFragment() {
        return (SpeakersFragmentTab) getParentFragment();
    }

    @Override
    protected List<ThemeConfig> getBackgroundThemeConfigs() {
        return null;
    }

    @Override
    protected List<ThemeConfig> getTextViewThemeConfigs() {
        return null;
    }

    /**
     * @return the toolbar view
     */
    @Override
    protected abstract View getToolbarView();
}
