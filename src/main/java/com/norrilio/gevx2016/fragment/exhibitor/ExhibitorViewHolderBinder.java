/*
 * Fills a recycled exhibitor row with the company at a given position and wires the row's click.
 * It sets the header, the company name, the booth line and the logo. In image-only mode it then
 * hides all text, so only the logo remains. A click goes either to the listing fragment's
 * listener, with the holder's current item, or to the generic item click listener, with the
 * company at the bound position.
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

public class ExhibitorViewHolderBinder implements ViewHolderBinder {
    @Override
    public void bind(Context context, final RecyclerView.ViewHolder holder, List<? extends Searchable> dataList, final int position, ListingConfig config, final BaseItemClickListener baseItemClickListener) {
        final ExhibitorViewHolder viewHolder = (ExhibitorViewHolder)holder;
        // The list must be an ArrayList of Company, and the holder must be an ExhibitorViewHolder;
        // otherwise these casts fail.
        final List<Company> exhibitors = (ArrayList<Company>)dataList;

        viewHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(baseItemClickListener instanceof ExhibitorListingFragment.OnListFragmentInteractionListener) {
                    ExhibitorListingFragment.OnListFragmentInteractionListener listener = (ExhibitorListingFragment.OnListFragmentInteractionListener)baseItemClickListener;
                    if (null != listener) {
                        listener.onListFragmentInteraction(viewHolder.mItem);
                    }
                } else {
                    // Uses the position captured at bind time, while the branch above uses mItem
                    // from the latest bind.
                    baseItemClickListener.onItemClicked(exhibitors.get(position));
                }
            }
        });

        // The header shows only when the config asks for headers and also comes from search. Every
        // other case sets GONE, which also resets a recycled row.
        if(!config.shouldShowHeader()) {
            viewHolder.llHeaderExhibitor.setVisibility(View.GONE);
        } else {
            viewHolder.llHeaderExhibitor.setVisibility(config.fromSearch() ? View.VISIBLE : View.GONE);
        }

        viewHolder.mItem = exhibitors.get(position);
        viewHolder.mCompanyNameTextView.setText(exhibitors.get(position).getCompanyName());

        // Visibility is set in both branches because a recycled row may keep the opposite state.
        // Booth "12" gives "Booth Number: 12" and VISIBLE, while null or "" gives GONE.
        if (exhibitors.get(position).getBoothNumber() == null || exhibitors.get(position).getBoothNumber().isEmpty()) {
            viewHolder.mBoothNumberTextView.setVisibility(View.GONE);
        } else {
            viewHolder.mBoothNumberTextView.setText(String.format("Booth Number: %s", exhibitors.get(position).getBoothNumber()));
            viewHolder.mBoothNumberTextView.setVisibility(View.VISIBLE);
        }

        ImageLoader.getInstance().displayImage(exhibitors.get(position).getCompanyLogo(), viewHolder.mCompanyLogoImageView);

        // Runs after the booth step, so image-only mode overrides the VISIBLE set there.
        if(config.isImageOnlyMode()) {
            viewHolder.mCompanyNameTextView.setVisibility(View.GONE);
            viewHolder.mBoothNumberTextView.setVisibility(View.GONE);
            viewHolder.mTextContainer.setVisibility(View.GONE);
        }
    }
}
