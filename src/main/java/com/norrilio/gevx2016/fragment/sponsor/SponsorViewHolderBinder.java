/*
 * Fills a sponsor row for one position and decides what is visible: the search header, the booth
 * line, the text container and the category header. A company's category comes from its own
 * category object if it has one. Otherwise it is the first of its category ids that matches a list
 * supplied through updateCompanyCategories. The category header appears only when a row's category
 * id differs, case-insensitively, from the previous row's, so consecutive companies of one
 * category share a single header. Clicks go to the sponsor listing's interaction callback when the
 * given listener implements it, and to onItemClicked otherwise.
 */
package com.norrilio.gevx2016.fragment.sponsor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrilio.gevx2016.common.ValidationUtil;
import com.norrilio.gevx2016.fragment.sponsor.listing.SponsorListingFragment;
import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.helper.model.ListingConfig;
import com.norrilio.gevx2016.helper.model.ViewHolderBinder;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.CompanyCategory;
import com.norrilio.gevx2016.search.Searchable;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SponsorViewHolderBinder implements ViewHolderBinder {

    /**
     * Null until updateCompanyCategories is called; while null, a company without its own category
     * object resolves to no category.
     */
    private List<CompanyCategory> companyCategories;

    @Override
    public void bind(Context context, final RecyclerView.ViewHolder viewHolder, List<? extends Searchable> data, int position, ListingConfig listingConfig, final BaseItemClickListener baseItemClickListener) {
        final SponsorViewHolder holder = (SponsorViewHolder) viewHolder;
        // Elements are read as Company by position; only the previous row is checked with
        // instanceof before its cast further down.
        List<Company> sponsors = (ArrayList) data;

        // The list header shows only when shouldShowHeader and fromSearch are both true; every
        // other combination hides it.
        if (!listingConfig.shouldShowHeader()) {
            holder.llHeaderSponsor.setVisibility(View.GONE);
        } else { 
            holder.llHeaderSponsor.setVisibility(listingConfig.fromSearch() ? View.VISIBLE : View.GONE);
        }

        holder.mItem = sponsors.get(position);

        // A new listener is set on each bind, replacing the one left from the holder's previous
        // position.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any listener that does not implement the sponsor listing interface falls through
                // to the generic onItemClicked call.
                if (baseItemClickListener instanceof SponsorListingFragment.OnListFragmentInteractionListener) {
                    SponsorListingFragment.OnListFragmentInteractionListener itemClickListener = (SponsorListingFragment.OnListFragmentInteractionListener) baseItemClickListener;
                    if (itemClickListener != null) {
                        itemClickListener.onListFragmentInteraction(holder.mItem);
                    }
                } else {
                    baseItemClickListener.onItemClicked(holder.mItem);
                }
            }
        });

        holder.mCompanyNameTextView.setText(sponsors.get(position).getCompanyName());
        // The text is set even for an empty booth number; the check below then hides the line in
        // that case.
        holder.mBoothNumberTextView.setText(String.format("Booth Number: %s", sponsors.get(position).getBoothNumber()));
        if (ValidationUtil.isEmpty(sponsors.get(position).getBoothNumber())){
            holder.mBoothNumberTextView.setVisibility(View.GONE);
        } else {
            holder.mBoothNumberTextView.setVisibility(View.VISIBLE);
        }

        // Runs after the booth visibility decision, so in image-only mode it overrides that choice
        // and hides the name, booth line and text container.
        if (listingConfig.isImageOnlyMode()) {
            holder.mCompanyNameTextView.setVisibility(View.GONE);
            holder.mBoothNumberTextView.setVisibility(View.GONE);
            holder.mTextContainer.setVisibility(View.GONE);
        }

        // Universal Image Loader fetches the logo asynchronously and sets it on the image view
        // once it has loaded.
        ImageLoader.getInstance().displayImage(sponsors.get(position).getCompanyLogo(), holder.mCompanyLogoImageView);


        CompanyCategory companyCategory = getCompanyCategory(sponsors.get(position));
        
        
        // First pass: the header shows whenever a category resolves. For position 0 this is the
        // final state.
        if (companyCategory != null) {
            holder.mHeaderContainer.setVisibility(View.VISIBLE);
            holder.mHeaderText.setText(companyCategory.getName());
        } else {
            holder.mHeaderContainer.setVisibility(View.GONE);
        }


        // The first row has no predecessor, so it keeps the first-pass result and always shows its
        // header when it has a category.
        if(position == 0) {
            return;
        }

        // Only show the category header when it differs from the previous item's category
        CompanyCategory currentCompanyCategory = getCompanyCategory(sponsors.get(position));
        CompanyCategory previousCompanyCategory = null;

        // data is typed as Searchable, so the previous element is checked before casting; a
        // non-Company predecessor leaves previousCompanyCategory null, which hides the header.
        if (data.get(position-1) instanceof Company) {
            previousCompanyCategory = getCompanyCategory((Company)data.get(position - 1));
        }

        // Example: previous id "gold" and current "GOLD" hides the header, while current "silver"
        // shows it; a missing category or a null id on either side also hides it.
        if (previousCompanyCategory != null && currentCompanyCategory != null) {
            if (previousCompanyCategory.getId() != null && currentCompanyCategory.getId() != null ) {

                if (previousCompanyCategory.getId().equalsIgnoreCase(currentCompanyCategory.getId())) {
                    holder.mHeaderContainer.setVisibility(View.GONE);
                } else {
                    holder.mHeaderContainer.setVisibility(View.VISIBLE);
                }

            } else {
                holder.mHeaderContainer.setVisibility(View.GONE);
            }
        } else {
            holder.mHeaderContainer.setVisibility(View.GONE);
        }

    }
    
    /**
     * Returns the company's own category object when present; otherwise the first id match against
     * companyCategories; otherwise null.
     */
    private CompanyCategory getCompanyCategory(Company company) {
        CompanyCategory companyCategory = null;
        if (company.getCompanyCategory() != null) {
            companyCategory = company.getCompanyCategory();
            
        } else if (companyCategories != null) {
            // Fall back to the first category id that matches a known category
            List<String> companyCategoryIdList = company.getCategories();

            // Company ids form the outer loop, so their order decides the result: ids ["b","a"]
            // with known categories a and b return b.
            for(String companyCategoryId : companyCategoryIdList) {
                for (CompanyCategory category :  companyCategories) {
                    if (companyCategoryId.equalsIgnoreCase(category.getId())) {
                        return category;
                    }
                }
            }
        }
        
        
        return companyCategory;
    }

    /**
     * Replaces the list outright and does not rebind anything; only later bind calls use the new
     * categories.
     */
    public void updateCompanyCategories(List<CompanyCategory> companyCategories) {
        this.companyCategories = companyCategories;
    }
}
