/*
 * Fills a logo-only row. It records the company at the given position on the holder, loads that
 * company's logo URL into the ImageView through the shared ImageLoader, and attaches a click
 * handler. The holder must be an ExhibitorLogoOnlyViewHolder and the items an ArrayList of
 * Company, or the casts throw ClassCastException.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.helper.model.ListingConfig;
import com.norrilio.gevx2016.helper.model.ViewHolderBinder;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.search.Searchable;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorLogoOnlyViewHolderBinder implements ViewHolderBinder {


    @Override
    public void bind(final Context context, RecyclerView.ViewHolder viewHolder, List<? extends Searchable> items, final int position,
                     final ListingConfig listingConfig, final BaseItemClickListener baseItemClickListener) {

        final ExhibitorLogoOnlyViewHolder holder = (ExhibitorLogoOnlyViewHolder) viewHolder;

        final List<Company> exhibitors = (ArrayList<Company>) items;

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fragment listener receives the holder's mItem, read at click time. Any other
                // listener receives the company at the position captured when this row was bound.
                if(baseItemClickListener instanceof ExhibitorListingFragment.OnListFragmentInteractionListener) {
                    ExhibitorListingFragment.OnListFragmentInteractionListener listener = (ExhibitorListingFragment.OnListFragmentInteractionListener) baseItemClickListener;
                    if (null != listener) {
                        // Notify the active callbacks interface (the activity, if the
                        // fragment is attached to one) that an item has been selected.
                        listener.onListFragmentInteraction(holder.mItem);
                    }
                } else {
                    baseItemClickListener.onItemClicked(exhibitors.get(position));
                }
            }
        });

        // This is set on every bind because a recycled holder still carries the previous row's
        // company.
        holder.mItem = exhibitors.get(position);
        ImageLoader.getInstance().displayImage(exhibitors.get(position).getCompanyLogo(), holder.mCompanyLogoImageView);
    }
}
