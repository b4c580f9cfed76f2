/*
 * Shows session sets in a RecyclerView and passes clicks outward. onCreate injects the repository
 * and builds a SessionSetListingPresenter around it and this fragment. onCreateView sets up the
 * list with an empty adapter and asks the presenter to load. showSessionSet receives the result,
 * sorts it and refreshes the adapter. Clicks go from the adapter to the presenter and back to
 * moveToSessionSetListingContent, which hands the set to a parent SessionSetContainerFragment.
 */
package com.norrilio.gevx2016.sessionset;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.MainActivity;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.sessionset.data.SessionSetRepository;
import com.norrilio.gevx2016.sessionset.entity.SessionSet;
import com.norrilio.gevx2016.widget.helper.DividerItemDecoration;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * A fragment representing a list of session sets.
 */
public class SessionSetListingFragment extends BaseFragment implements SessionSetListingContract.View,
        MainActivity.OnToolbarBackListener {
    private static final String TAG = SessionSetListingFragment.class.getSimpleName();
    private static final String ARG_COLUMN_COUNT = "column-count";

    @Inject
    public SessionSetRepository mSessionSetRepository;

    private SessionSetRecyclerViewAdapter adapter;

    /**
     * Default of 1, overwritten from the arguments in onCreate.
     */
    private int mColumnCount = 1;


    private RecyclerView recyclerView;
    private TextView headerText;
    /**
     * Set true after the first adapter refresh, whether that came from showSessionSet or
     * setMenuVisibility. This limits setMenuVisibility to refreshing at most once.
     */
    private boolean mIsNotifyDataSetChangedCalled;

    private SessionSetListingPresenter sessionSetListingPresenter;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public SessionSetListingFragment() {
    }

    public static SessionSetListingFragment newInstance(int columnCount) {
        SessionSetListingFragment fragment = new SessionSetListingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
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
        // Injection must come before the presenter is built, because the presenter captures
        // mSessionSetRepository in its constructor.
        getFragmentComponent().inject(this);
        if (getArguments() != null) {
            // getInt returns 0 when the key is missing, and onCreateView treats 0 the same as 1.
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }

        sessionSetListingPresenter = new SessionSetListingPresenter(mSessionSetRepository, this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Relies on recyclerView, which onCreateView assigns before onResume runs.
        recyclerView.requestLayout();
    }

    @Override
    public void setMenuVisibility(final boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            // We only want to update the list once, the first time it's shown
            if (!mIsNotifyDataSetChangedCalled && adapter != null) {
                adapter.notifyDataSetChanged();
                mIsNotifyDataSetChangedCalled = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sessionset_list, container, false);
        Log.i(TAG, "onCreateView: ");
        // Set the adapter
        Context context = view.getContext();
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_sessionset_listing_list);
        headerText = (TextView) view.findViewById(R.id.fragment_page_header_title);

        // For example, 1 (as SessionSetContainerFragment passes) or 0 gives a vertical
        // LinearLayoutManager, while 2 gives a two-column grid.
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }

        // Starts with no data until showSessionSet fills it after the presenter's load completes.
        // The presenter also serves as the adapter's click target.
        adapter = new SessionSetRecyclerViewAdapter(null, sessionSetListingPresenter);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
                R.drawable.divider));

        // forceUpdate is true on every view creation, so each recreated view triggers a fresh
        // load.
        sessionSetListingPresenter.loadSessionSet(true);
        return view;
    }

    @Override
    protected View getToolbarView() {
        return null;
    }

    @Override
    public void showSessionSet(List<SessionSet> sessionSets) {
        // Sorts in place by SessionSet's natural order, so the caller's list is reordered as well.
        Collections.sort(sessionSets);
        adapter.updateData(sessionSets);
        // When the fragment is not added, the data is still stored but the refresh is skipped. The
        // flag then stays false, so a later setMenuVisibility(true) can refresh the list.
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                    mIsNotifyDataSetChangedCalled = true;
                }
            });
        }
    }

    @Override
    public void moveToSessionSetListingContent(SessionSet sessionSet) {
        // Only a SessionSetContainerFragment parent handles the navigation. With any other parent,
        // a click does nothing.
        if (getParentFragment() instanceof SessionSetContainerFragment) {
            ((SessionSetContainerFragment) getParentFragment()).moveToSessionSetListingContent(sessionSet);
        }
    }
}
