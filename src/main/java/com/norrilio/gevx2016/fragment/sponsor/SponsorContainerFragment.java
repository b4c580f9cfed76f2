/*
 * Hosts the sponsor screens as a container whose single child, once the view exists, is a
 * one-column sponsor listing for the type passed in. The type goes in as its enum ordinal in the
 * argument bundle and is turned back into the enum in onCreate, where the MORE type also switches
 * on the default-fragment and main back-button behaviour of the base container. onCreate must run
 * before onViewCreated, because the listing is built from the decoded type.
 */
package com.norrilio.gevx2016.fragment.sponsor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.fragment.ActigageFragmentFactory;
import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.norrilio.gevx2016.fragment.sponsor.listing.SponsorListingFragment;

import java.util.List;

public class SponsorContainerFragment extends BaseContainerFragment  {

    /**
     * Argument key under which newInstance stores the type's ordinal and onCreate reads it back.
     */
    private static final String ARG_TYPE = "type";
    private static final int COLUMN_COUNT = 1;
    /**
     * Stays null if the fragment was created without arguments, and that null is then passed on to
     * the listing.
     */
    private ActigageFragmentFactory.Type type = null;

    public static SponsorContainerFragment newInstance(ActigageFragmentFactory.Type type) {
        SponsorContainerFragment fragment = new SponsorContainerFragment();
        Bundle args = new Bundle();
        // Stores the ordinal, not the enum. onCreate indexes values() with it, so it holds only
        // while the enum's constant order stays the same between the two calls.
        args.putInt(ARG_TYPE, type.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public SponsorContainerFragment() {
    }

    @Override
    protected List<ThemeConfig> getTextViewThemeConfigs() {
        // Supplies no text-view theme configs; the base class gets null, not an empty list.
        return null;
    }

    @Override
    protected List<ThemeConfig> getBackgroundThemeConfigs() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Decodes the stored ordinal. For example, if MORE were the fourth constant, 3 would
            // be stored and values()[3] would give MORE back.
            type = ActigageFragmentFactory.Type.values()[getArguments().getInt(ARG_TYPE)];

            // True only for MORE. Every other type passes false to both this call and the
            // back-button update.
            setWithDefaultFragment(type == ActigageFragmentFactory.Type.MORE);

            updateMainBackButton(type == ActigageFragmentFactory.Type.MORE);
        }
    }
    @Override
    protected void injectComponent(FragmentComponent component) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.root_container_framelayout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the layout is inflated so the child has a container to go into. COLUMN_COUNT
        // fixes the listing at one column.
        replaceFragment(SponsorListingFragment.newInstance(COLUMN_COUNT, type), false);
    }
}
