/*
 * Hosts the session-set screen inside a container. newInstance packs the screen type and header
 * title into arguments. onCreate turns the type back into an enum and uses it to decide back-stack
 * handling, then onViewCreated places a single-column SessionSetListingFragment in the container's
 * frame. When the listing reports a click, moveToSessionSetListingContent swaps in an
 * AgendaFragementTab for that set's id.
 */
package com.norrilio.gevx2016.sessionset;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.agenda.AgendaFragementTab;
import com.norrilio.gevx2016.agenda.listingpager.data.SessionRepository;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.fragment.ActigageFragmentFactory;
import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.norrilio.gevx2016.fragment.more.MoreFragmentTab;
import com.norrilio.gevx2016.sessionset.entity.SessionSet;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

public class SessionSetContainerFragment extends BaseContainerFragment {
    private static final String ARG_TYPE = "type";
    private static final String ARG_HEADER_TITLE = "ARG_HEADER_TITLE";

    private static final int COLUMN_COUNT = 1;

    @Inject
    WebApiController mWebApiController;
    @Inject
    Bus mBus;
    @Inject
    PrefsWrapper prefsWrapper;
    @Inject
    SessionRepository mSessionRepository;

    /**
     * Restored from the arguments in onCreate. It stays null when the fragment has no arguments,
     * and shouldAddToBackStack then returns true.
     */
    private ActigageFragmentFactory.Type type = null;


    public SessionSetContainerFragment() {
        // Required empty public constructor
    }

    public static SessionSetContainerFragment newInstance(ActigageFragmentFactory.Type type, String headerTitle) {
        SessionSetContainerFragment fragment = new SessionSetContainerFragment();
        Bundle args = new Bundle();
        // Stores the enum's ordinal, so reordering ActigageFragmentFactory.Type changes which type
        // a stored argument maps back to. A null type throws NullPointerException here.
        args.putInt(ARG_TYPE, type.ordinal());
        args.putString(ARG_HEADER_TITLE, headerTitle);
        fragment.setArguments(args);
        return fragment;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Indexes values() by the stored ordinal. An int outside the enum's range throws
            // ArrayIndexOutOfBoundsException.
            type = ActigageFragmentFactory.Type.values()[getArguments().getInt(ARG_TYPE)];
            // A TAB type passes false to both calls, and every other type passes true.
            setWithDefaultFragment(shouldAddToBackStack());
            updateMainBackButton(shouldAddToBackStack());
        }

        // Uses the injected bus, so injectComponent must already have filled mBus when onCreate
        // runs.
        mBus.register(this);
    }

    @Override
    protected void injectComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.root_container_framelayout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes COLUMN_COUNT of 1, which the listing lays out as a vertical linear list.
        replaceFragment(SessionSetListingFragment.newInstance(COLUMN_COUNT), false);
    }

    private boolean shouldAddToBackStack() {
        return type != ActigageFragmentFactory.Type.TAB;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Throws ClassCastException when the parent fragment is not a MoreFragmentTab.
     */
    public MoreFragmentTab getContainerFragment() {
        return (MoreFragmentTab) getParentFragment();
    }

    public void moveToSessionSetListingContent(SessionSet sessionSet) {
        // Called by the listing child after a click. It passes true here, where the initial
        // listing in onViewCreated passes false.
        replaceFragment(AgendaFragementTab.newInstance(sessionSet.getId()), true);
    }
}
