package com.norrilio.gevx2016.helper.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.norrilio.gevx2016.search.Searchable;

import java.util.List;

/**
 * Binds one row of a listing; shared by the listing adapters and the search adapter.
 */
public interface ViewHolderBinder {

    /**
     * Gets the whole list plus an index into it, not the single item at that index.
     */
    void bind(Context context, RecyclerView.ViewHolder holder, List<? extends Searchable> items, int position,
              ListingConfig config, BaseItemClickListener listener);
}
