/*
 * Binds a list of session sets to rows. onCreateViewHolder inflates a row and caches its name
 * view. onBindViewHolder writes the set's name and a click listener that hands that set to the
 * presenter. The list can be swapped through updateData, and a null list counts as empty.
 */
package com.norrilio.gevx2016.sessionset;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.sessionset.entity.SessionSet;

import java.util.List;

/**
 * One row per session set showing its name; a tap goes to the presenter.
 */
public class SessionSetRecyclerViewAdapter extends RecyclerView.Adapter<SessionSetRecyclerViewAdapter.ViewHolder> {

    private List<SessionSet> mSessionSets;
    private final SessionSetListingPresenter mPresenter;

    public SessionSetRecyclerViewAdapter(List<SessionSet> sessionSets, SessionSetListingPresenter presenter) {
        this.mSessionSets = sessionSets;
        this.mPresenter = presenter;
    }

    /**
     * Swaps the list only; the caller notifies on the UI thread.
     */
    public void updateData(List<SessionSet> sessionSets) {
        this.mSessionSets = sessionSets;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached, since RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_session_set_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SessionSet sessionSet = mSessionSets.get(position);
        holder.mName.setText(sessionSet.getName());
        // The listener captures the set bound now; a rebound row gets a new listener for its new
        // set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.sessionSetClicked(sessionSet);
            }
        });
    }

    @Override
    public int getItemCount() {
        // With a null list the count is 0, so onBindViewHolder is never asked to index it.
        return mSessionSets == null ? 0 : mSessionSets.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mName;

        ViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.session_set_name);
        }
    }
}
