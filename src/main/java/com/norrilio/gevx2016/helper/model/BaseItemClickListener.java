package com.norrilio.gevx2016.helper.model;

import com.norrilio.gevx2016.search.Searchable;

/**
 * Common parent of the listing click listeners, so one binder can report a click on any
 * searchable row.
 */
public interface BaseItemClickListener {

    void onItemClicked(Searchable item);
}
