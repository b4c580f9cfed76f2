/*
 * Holds the views of one sponsor row in a RecyclerView: a list header with divider, a category
 * header with underline, and the logo, company name and booth subtitle. The constructor binds the
 * annotated fields and then tints both headers' text and dividers with the theme's primary color.
 * SponsorViewHolderBinder fills the views and sets mItem for each position, and the click handler
 * reads mItem later.
 */
package com.norrilio.gevx2016.fragment.sponsor;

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

public class SponsorViewHolder extends RecyclerView.ViewHolder {
    /**
     * Root item view; the binder attaches the row's click listener to it.
     */
    public final View mView;
    @Bind(R.id.sponsors_logo)
    ImageView mCompanyLogoImageView;
    @Bind(R.id.sponsors_company_name)
    TextView mCompanyNameTextView;
    @Bind(R.id.sponsors_company_subtitle)
    TextView mBoothNumberTextView;
    /**
     * Company shown by this row, reassigned on every bind so a recycled holder's click listener
     * reports the current company rather than an earlier one.
     */
    public Company mItem;
    @Bind(R.id.sponsors_text_container)
    ViewGroup mTextContainer;
    
    @Bind(R.id.llHeaderListSponsors)
    LinearLayout llHeaderSponsor;
    
    @Bind(R.id.tvHeader)
    TextView tvHeader;
    
    @Bind(R.id.llHeaderDivider)
    LinearLayout llHeaderDivider;

    @Bind(R.id.fragment_sponsor_item_category_header_container)
    ViewGroup mHeaderContainer;

    @Bind(R.id.fragment_sponsor_item_category_header_divider)
    ImageView mUnderline;

    @Bind(R.id.fragment_sponsor_item_category_header_text)
    TextView mHeaderText;

        
    public SponsorViewHolder(View view) {
        super(view);
        mView = view;

        // Must run before the theme calls below, because the annotated fields stay null until
        // bound.
        ButterKnife.bind(this, view);

        // The category header pair (underline and text) and the list header pair (divider and
        // title) are tinted separately, with the same primary color.
        ThemeManager.getInstance().applyBGColorToView(mUnderline, ThemeManager.ThemeColor.Primary);
        ThemeManager.getInstance().applyTextColor(mHeaderText, ThemeManager.ThemeColor.Primary);
        
        
        ThemeManager.getInstance().applyBGColorToView(llHeaderDivider, ThemeManager.ThemeColor.Primary);
        ThemeManager.getInstance().applyTextColor(tvHeader, ThemeManager.ThemeColor.Primary);
    }

    @Override
    public String toString() {
        // Appends the booth subtitle text, which holds the formatted "Booth Number: ..." string
        // even while that view is hidden.
        return super.toString() + " '" + mBoothNumberTextView.getText() + "'";
    }
}
