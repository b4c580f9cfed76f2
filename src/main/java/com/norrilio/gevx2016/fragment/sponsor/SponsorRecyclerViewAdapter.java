/*
 * Feeds a RecyclerView with a list of companies, leaving each row to a shared
 * SponsorViewHolderBinder that also receives the listing config and click listener. The category
 * list is handed both to the adapter and to the binder. sort() uses it to attach a category object
 * to each company, then orders the list by category order and by name within a category. Data and
 * categories are set through separate calls, and sort() does nothing until both are non-null.
 */
package com.norrilio.gevx2016.fragment.sponsor;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilio.gevx2016.Config;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.fragment.sponsor.listing.SponsorListingFragment;
import com.norrilio.gevx2016.helper.model.ListingConfig;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.CompanyCategory;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SponsorRecyclerViewAdapter extends RecyclerView.Adapter<SponsorViewHolder> {

    /**
     * The list being shown. It is sorted in place by sort(), so the caller's list reorders too.
     */
    private List<Company> sponsors;
    private List<CompanyCategory> companyCategories;
    private final SponsorListingFragment.OnListFragmentInteractionListener mListener;
    /**
     * Shared listing config. onBindViewHolder may switch it to image-only mode.
     */
    private ListingConfig config;

    private SponsorViewHolderBinder sponsorViewHolderBinder;

    public SponsorRecyclerViewAdapter(List<Company> items,
            SponsorListingFragment.OnListFragmentInteractionListener listener, ListingConfig config) {
        sponsors = items;
        mListener = listener;
        this.config = config;
        sponsorViewHolderBinder = new SponsorViewHolderBinder();
    }

    @Override
    public SponsorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_sponsor_item_listing, parent, false);
        return new SponsorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SponsorViewHolder holder, final int position) {
        // Reads the sponsor view config under a fixed key on every bind. In IMAGE_ONLY mode it
        // sets the flag on the shared config, and nothing here ever sets it back to false.
        if (Config.Sponsors.getConfig("aseanstom").viewConfig
                == Config.Sponsors.ViewConfig.IMAGE_ONLY) {
            config.setImageOnlyMode(true);
        }
        sponsorViewHolderBinder.bind(null, holder, sponsors, position, config, mListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return sponsors == null ? 0 : sponsors.size();
    }

    /**
     * Only swaps the list reference; no change notification is sent here.
     */
    public void updateData(List<Company> sponsors){
        this.sponsors = sponsors;
    }

    /**
     * Keeps the categories for sort() and also passes them to the binder used in onBindViewHolder.
     */
    public void updateCompanyCategories(List<CompanyCategory> companyCategories) {
        this.companyCategories = companyCategories;
        sponsorViewHolderBinder.updateCompanyCategories(companyCategories);
    }

    /**
     * Sorts in place in two passes: first resolve each sponsor's category ids to category objects,
     * then order the list.
     */
    public void sort(){
        if(companyCategories != null && sponsors != null) {
            for (Company sponsor : sponsors) {
                if(sponsor.getCategories() != null) {
                    for (CompanyCategory companyCategory : companyCategories) {
                        // Ids match regardless of case. If a sponsor lists several ids that match,
                        // the match found last in the category loop is the one kept.
                        for (String categoryId : sponsor.getCategories()) {
                            if (categoryId.equalsIgnoreCase(companyCategory.getId())) {
                                sponsor.setCompanyCategory(companyCategory);
                            }
                        }
                    }
                }
            }
            Collections.sort(sponsors, new Comparator<Company>() {
                @Override
                public int compare(Company lhs, Company rhs) {
                    if(lhs.getCompanyCategory()!=null && rhs.getCompanyCategory()!=null) {
                        if (lhs.getCompanyCategory().equals(rhs.getCompanyCategory())) {
                            return lhs.getCompanyName().toLowerCase().compareTo(rhs.getCompanyName().toLowerCase());
                        } else {
                            // Different categories sort by their order values. For example, order
                            // 1 against order 3 gives -2, so the order-1 sponsor comes first.
                            return lhs.getCompanyCategory().getOrder() - rhs.getCompanyCategory().getOrder();
                        }
                    } else {
                        // Sponsors without a category go after those with one, in their given order.
                        return lhs.getCompanyCategory() != null ? -1 : rhs.getCompanyCategory() != null ? 1 : 0;
                    }
                }
            });
        }
    }


}
