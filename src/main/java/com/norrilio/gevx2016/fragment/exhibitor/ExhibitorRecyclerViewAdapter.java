/*
 * Adapts a list of companies for a RecyclerView of full exhibitor rows. It inflates the row layout
 * and hands filling and taps to an ExhibitorViewHolderBinder, along with a reused ListingConfig
 * and the fragment's listener. Unlike the logo-only adapter, updateData also sorts the list by
 * company name, ignoring case.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.helper.model.ListingConfig;
import com.norrilio.gevx2016.model.Company;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link Company}.
 */
public class ExhibitorRecyclerViewAdapter extends BaseExhibitorListingAdapter {

    private final ListingConfig listingConfig;

    private List<Company> exhibitors;
    private final ExhibitorListingFragment.OnListFragmentInteractionListener mListener;
    private final ExhibitorViewHolderBinder mViewHolderBinder;

    public ExhibitorRecyclerViewAdapter(List<Company> items, ExhibitorListingFragment.OnListFragmentInteractionListener listener) {
        exhibitors = items;
        mListener = listener;
        mViewHolderBinder = new ExhibitorViewHolderBinder();
        listingConfig = new ListingConfig();
    }

    @Override
    public ExhibitorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_exhibitor_item_listing, parent, false);
        return new ExhibitorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The same config object is shared by all rows, so its flags are reset before each bind.
        listingConfig.setShowHeader(false);
        listingConfig.setFromSearch(false);

        if("aseanstom".equalsIgnoreCase("ggi")) {
            listingConfig.setImageOnlyMode(true);
        }

        mViewHolderBinder.bind(null, holder, exhibitors, position, listingConfig, mListener);
    }

    @Override
    public int getItemCount() {
        return exhibitors == null ? 0 : exhibitors.size();
    }

    @Override
    public void updateData(List<Company> exhibitors) {
        this.exhibitors = exhibitors;
        
        // The passed list is sorted in place, so the caller's list is reordered as well. A null
        // list, or a company with a null name, throws. Names are lowercased before comparing, so
        // "apple" sorts before "Banana", although a plain compareTo would put "B" first.
        Collections.sort(exhibitors, new Comparator<Company>() {
            @Override
            public int compare(Company lhs, Company rhs) {
                return lhs.getCompanyName().toLowerCase().compareTo(rhs.getCompanyName().toLowerCase());
            }
        });

    }
}
