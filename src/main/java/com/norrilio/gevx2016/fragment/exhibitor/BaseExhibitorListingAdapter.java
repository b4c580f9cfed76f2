/*
 * Declares the adapter type that both exhibitor list layouts share; each subclass accepts a fresh
 * company list through updateData.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.support.v7.widget.RecyclerView;

import com.norrilio.gevx2016.model.Company;

import java.util.List;

public abstract class BaseExhibitorListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    abstract void updateData(List<Company> exhibitors);
}
