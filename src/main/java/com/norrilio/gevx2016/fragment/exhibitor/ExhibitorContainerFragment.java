/*
 * Hosts the exhibitor screens for one menu type. newInstance stores the type's ordinal in the
 * arguments, and onCreate reads it back and sets whether the container starts with a back button.
 * onViewCreated then puts the category listing for that type into the inflated frame layout. The
 * listing relies on type having been read first, and onCreate runs before onViewCreated.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.fragment.ActigageFragmentFactory;
import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.norrilio.gevx2016.fragment.exhibitor.pagerlisting.ExhibitorViewPagerListingFragment;

import java.util.List;

/**
 * Container that hosts the exhibitor listing (by category) for one ActigageFragmentFactory.Type,
 * and the company details and floor plans opened from it.
 */
public class ExhibitorContainerFragment extends BaseContainerFragment {

    private static final String ARG_TYPE = "type";
    private ActigageFragmentFactory.Type type = null;

    public static Fragment newInstance(ActigageFragmentFactory.Type type) {
        ExhibitorContainerFragment fragment = new ExhibitorContainerFragment();
        Bundle args = new Bundle();
        // The enum is stored by ordinal and read back with values()[ordinal], so the constants'
        // order must stay the same between writing and reading the arguments.
        args.putInt(ARG_TYPE, type.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    public ExhibitorContainerFragment() {
    }

    /**
     * This container lists no backgrounds or texts of its own to colour.
     */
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
        // Without arguments, type stays null and neither back-button call is made.
        if (getArguments() != null) {
            type = ActigageFragmentFactory.Type.values()[getArguments().getInt(ARG_TYPE)];
            // Opened from More the container starts with a back button, as a tab it does not.
            setWithDefaultFragment(type == ActigageFragmentFactory.Type.MORE);
            updateMainBackButton(type == ActigageFragmentFactory.Type.MORE);
        }
    }

    @Override
    protected void injectComponent(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.root_container_framelayout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listing is added only once the frame layout exists, and it receives the type read in
        // onCreate.
        replaceFragment(ExhibitorViewPagerListingFragment.newInstance(type), false);
    }
}
