/*
 * Holds one logo-only exhibitor row: the root view for clicks, the logo ImageView that ButterKnife
 * fills in the constructor, and the Company that the binder last set.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.model.Company;

/**
 * {@link RecyclerView.ViewHolder} that can display a {@link Company}.
 */
public class ExhibitorLogoOnlyViewHolder extends RecyclerView.ViewHolder {

    public final View mView;
    @Bind(R.id.exhibitors_logo) public ImageView mCompanyLogoImageView;
    public Company mItem;

    public ExhibitorLogoOnlyViewHolder(View view) {
        super(view);
        mView = view;
        ButterKnife.bind(this, view);
    }
}
