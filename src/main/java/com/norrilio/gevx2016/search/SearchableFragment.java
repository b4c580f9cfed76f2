/*
 * Shows a search box above a list of matching items and forwards each typed or submitted query to
 * a SearchPresenter, which answers through showSearchResults. The host activity is captured in
 * onAttach as the click listener. onCreate then builds the adapter with it and wires the presenter
 * to a new in-memory repository over a fresh service, and onCreateView attaches both to the
 * inflated views. Each result list replaces the adapter's data, and a redraw is posted to the UI
 * thread. Item selection goes back out to the host through moveToSearchableItemDetail.
 */
package com.norrilio.gevx2016.search;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilio.gevx2016.Config;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.search.data.InMemorySearchableItemsRepository;
import com.norrilio.gevx2016.search.data.SearchableItemsServiceApiImpl;

import java.util.List;

/**
 * <p/>
 * Activities containing this fragment MUST implement the
 * {@link SearchableItemClickListener} interface.
 */
public class SearchableFragment extends Fragment implements SearchContract.View {

    //region members
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Span count for the grid. It stays 1, which picks a vertical list, unless newInstance
     * supplied an argument.
     */
    private int mColumnCount = 1;

    private SearchAdapter mSearchAdapter;
    private SearchView mSearchView;

    private SearchableItemClickListener mListener;

    private SearchContract.UserActionListener mActionListener;
    //endregion

    //region Fragment Lifecycle
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public SearchableFragment() {
    }

    /**
     * Stores the column count in the arguments bundle so onCreate can read it back, also when the
     * system recreates the fragment through the empty constructor.
     */
    @SuppressWarnings("unused")
    public static SearchableFragment newInstance(int columnCount) {
        SearchableFragment fragment = new SearchableFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }

        // onAttach has already run, so mListener here is the host activity; the adapter is given
        // null as its initial data.
        mSearchAdapter = new SearchAdapter(getActivity(), null, mListener);
        // Each onCreate builds a new repository. Its constructor reloads every persisted item into
        // the service's static map, which all service instances share.
        mActionListener = new SearchPresenter(new InMemorySearchableItemsRepository(
                getSearchableItemsServiceApi()), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v =  inflater.inflate(R.layout.fragment_searchable_list, container, false);

        final RecyclerView recyclerView = (RecyclerView)v.findViewById(R.id.searchable_recycler_view);

        // Set the adapter
        Context context = v.getContext();
        // A count of 0 or 1 gives a single-column list; a count of 3, for example, gives a
        // three-span grid.
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }
        recyclerView.setAdapter(mSearchAdapter);

        mSearchView = (SearchView) v.findViewById(R.id.search_view);
        mSearchView.requestFocus();
        // Keeps the query field expanded rather than collapsed to an icon.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setQueryHint(getString(R.string.search_hint));

        if (Config.Toolbar.isCustomToolbar()) {
            View searchPlate = mSearchView.findViewById(R.id.search_bar);
            searchPlate.setBackgroundColor(Color.WHITE);
        }

        ThemeManager.getInstance().applyBGColorToView(mSearchView, ThemeManager.ThemeColor.Primary);

        // Every keystroke and every submit issues a query, so results follow the text as it is
        // typed. Returning false leaves SearchView's default handling in place.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                performSearch(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                performSearch(newText);
                return false;
            }
        });

        return v;
    }

    private void performSearch(String query){
        mActionListener.performQuery(query);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host cannot receive item clicks, since the adapter and
        // moveToSearchableItemDetail forward selections to it.
        if (context instanceof SearchableItemClickListener) {
            mListener = (SearchableItemClickListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
    //endregion

    //region SearchContract.View methods

    @Override
    public void showSearchResults(List<Searchable> searchableList) {
        mSearchAdapter.updateData(searchableList);
        // isAdded guards getActivity(), which returns null once the fragment is detached.
        // runOnUiThread keeps the adapter notification on the main thread whichever thread
        // delivers the results.
        if(isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSearchAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void moveToSearchableItemDetail(Searchable searchableItem) {
        mListener.onItemClicked(searchableItem);
    }

    /**
     * Returns a new service on each call; all instances still read and write the same static data
     * map.
     */
    public SearchableItemsServiceApiImpl getSearchableItemsServiceApi(){
        return new SearchableItemsServiceApiImpl();
    }

    //endregion

    public interface SearchableItemClickListener extends BaseItemClickListener {
        void onSearchItemClicked(Searchable searchableItem);
    }
}
