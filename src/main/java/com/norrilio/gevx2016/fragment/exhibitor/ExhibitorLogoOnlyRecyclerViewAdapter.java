/*
 * Adapts a list of companies for a RecyclerView that shows only each company's logo. Rows are
 * inflated here, and filling a row is handed to a shared ExhibitorLogoOnlyViewHolderBinder,
 * together with one reused ListingConfig and the fragment's listener for taps.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.helper.model.ListingConfig;
import com.norrilio.gevx2016.model.Company;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link Company}.
 */
public class ExhibitorLogoOnlyRecyclerViewAdapter extends BaseExhibitorListingAdapter {

    /**
     * One config object serves every bind, so its flags are reset on each bind instead of a new
     * object being created per row.
     */
    private final ListingConfig listingConfig;

    private List<Company> exhibitors;
    private final ExhibitorListingFragment.OnListFragmentInteractionListener mListener;
    private final ExhibitorLogoOnlyViewHolderBinder mViewHolderBinder;

    public ExhibitorLogoOnlyRecyclerViewAdapter(List<Company> items, ExhibitorListingFragment.OnListFragmentInteractionListener listener) {
        exhibitors = items;
        mListener = listener;
        mViewHolderBinder = new ExhibitorLogoOnlyViewHolderBinder();
        listingConfig = new ListingConfig();
    }

    @Override
    public ExhibitorLogoOnlyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_exhibitor_logo_only_item_listing, parent, false);
        return new ExhibitorLogoOnlyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        listingConfig.setShowHeader(false);
        listingConfig.setFromSearch(false);
        // The binder never reads the context, so null is passed. The binder casts the holder to
        // ExhibitorLogoOnlyViewHolder and the list to ArrayList, so the list given to this adapter
        // must be an ArrayList.
        mViewHolderBinder.bind(null, holder, exhibitors, position, listingConfig, mListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data arrives.
        return exhibitors == null ? 0 : exhibitors.size();
    }

    @Override
    public void updateData(List<Company> exhibitors) {
        // Only the reference is swapped; no notify call is made here.
        this.exhibitors = exhibitors;
    }
}
