/*
 * Holds the views of one exhibitor row for a RecyclerView and tints the row's section header with
 * the theme's primary color once, when the holder is created. The binder then fills in the views
 * and mItem for each position.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.model.Company;

public class ExhibitorViewHolder extends RecyclerView.ViewHolder {
    public final View mView;
    @Bind(R.id.exhibitors_company_name) public TextView mCompanyNameTextView;
    @Bind(R.id.exhibitors_company_subtitle) public TextView mBoothNumberTextView;
    @Bind(R.id.exhibitors_logo) public ImageView mCompanyLogoImageView;
    /**
     * The binder sets this on every bind, and the click handler reads it to report which company
     * was tapped.
     */
    public Company mItem;
    @Bind(R.id.exhibitors_text_container) public ViewGroup mTextContainer;

    @Bind(R.id.llHeaderListExhibitors) LinearLayout llHeaderExhibitor;
    @Bind(R.id.tvHeader) TextView tvHeader;
    @Bind(R.id.llHeaderDivider) LinearLayout llHeaderDivider;

    public ExhibitorViewHolder(View view) {
        super(view);
        mView = view;
        // Must run before the theme calls below, because llHeaderDivider and tvHeader stay null
        // until they are bound.
        ButterKnife.bind(this, view);
        ThemeManager.getInstance().applyBGColorToView(llHeaderDivider, ThemeManager.ThemeColor.Primary);
        ThemeManager.getInstance().applyTextColor(tvHeader, ThemeManager.ThemeColor.Primary);
    }

    @Override
    public String toString() {
        return super.toString() + " '" + mBoothNumberTextView.getText() + "'";
    }
}
