/*
 * RecyclerView adapter for mixed search results. Each item's view type picks a holder and a binder
 * from SearchViewHolderHelper, and a section header is shown wherever the type changes from the
 * previous item.
 */
package com.norrilio.gevx2016.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.norrilio.gevx2016.common.ValidationUtil;
import com.norrilio.gevx2016.helper.model.ListingConfig;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Searchable> searchables;
    /**
     * One ListingConfig is shared by every bind and overwritten before each, so its values hold
     * only for the bind in progress.
     */
    private final ListingConfig listingConfig;
    private SearchableFragment.SearchableItemClickListener searchableItemClickListener;



    public SearchAdapter(Context context, List<Searchable> searchableList, SearchableFragment.SearchableItemClickListener listener) {
        this.context = context;
        this.searchables = searchableList;
        searchableItemClickListener = listener;
        listingConfig = new ListingConfig();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return SearchViewHolderHelper.build(inflater, parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Searchable searchable = searchables.get(position);

        // Example: with item types SESSION, SESSION, SPEAKER, headers appear at positions 0 and 2
        // only.
        final boolean showHeader = SearchListingUtil.showHeader(searchables, position, searchable);
        listingConfig.setFromSearch(true);
        listingConfig.setShowHeader(showHeader);
        SearchViewHolderHelper.binder(searchable.getItemViewType()).bind(context, holder, searchables, position, listingConfig,searchableItemClickListener);

    }

    @Override
    public int getItemCount() {
        // When ValidationUtil.isEmpty reports the list empty, the count is 0 and size() is not
        // called.
        return !ValidationUtil.isEmpty(searchables) ? searchables.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return searchables.get(position).getItemViewType();
    }

    public void updateData(List<Searchable> searchableList){
        // Only the list reference is swapped; no notify method is called here.
        this.searchables = searchableList;
    }
}
